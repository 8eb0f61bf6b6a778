/*
 * Builds a paged chest menu where a player picks one particle effect from a fixed table, each
 * effect shown as a named item. The static map pairs each offered effect with the material of its
 * icon. setInventoryLoot turns each pair into a clickable item, feeds the items to the pagination,
 * and adds clear, back and next buttons. Clicking an effect checks a permission built from the
 * effect name before the effect is handed to the plugin's particle manager. init draws everything
 * once when the menu opens, and update draws nothing.
 */
package net.ralrifen.minecraft.skywars.inventories;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.Pagination;
import fr.minuskube.inv.content.SlotIterator;
import fr.minuskube.inv.content.SlotPos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.balberith.lib.utils.Items;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

import xyz.xenondevs.particle.ParticleEffect;

public class ParticleInventory extends AbstractInventory {

    /**
     * Effect-to-icon table shared by every instance, and only the effects listed here appear in
     * the menu. Because it is a HashMap it iterates in hash order, not in the order of the puts
     * below, so the items appear on screen in that hash order.
     */
    private static final HashMap<ParticleEffect, Material> allowedParticles = new HashMap<>();

    static {
        allowedParticles.put(ParticleEffect.VILLAGER_ANGRY, Material.EMERALD);
        allowedParticles.put(ParticleEffect.VILLAGER_HAPPY, Material.EMERALD);
        allowedParticles.put(ParticleEffect.WATER_SPLASH, Material.WATER_BUCKET);
        allowedParticles.put(ParticleEffect.CRIT, Material.DIAMOND_SWORD);
        allowedParticles.put(ParticleEffect.CRIT_MAGIC, Material.IRON_AXE);
        allowedParticles.put(ParticleEffect.PORTAL, Material.ENDER_PEARL);
        allowedParticles.put(ParticleEffect.HEART, Material.RED_ROSE);
        allowedParticles.put(ParticleEffect.NOTE, Material.JUKEBOX);
        allowedParticles.put(ParticleEffect.SNOWBALL, Material.SNOW_BALL);
        allowedParticles.put(ParticleEffect.FIREWORKS_SPARK, Material.FIREWORK);
        allowedParticles.put(ParticleEffect.LAVA, Material.LAVA_BUCKET);
    }

    public ParticleInventory(Skywars plugin) {
        super(plugin, null);
        // The menu is 3 rows by 9 columns and is registered with the shared inventory manager,
        // with this object supplying its contents.
        this.setInventory(SmartInventory.builder()
                .id("particleSelector")
                .title("§5Particle Selector")
                .size(3, 9)
                .manager(this.getPlugin().getBalberith().getInventoryManager())
                .provider(this)
                .closeable(true)
                .build());
    }

    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        this.setInventoryLoot(player, inventoryContents);
    }

    @Override
    public void update(Player player, InventoryContents inventoryContents) {

    }

    @Override
    public void setInventoryLoot(Player player, InventoryContents inventoryContents) {
        // Pagination state for this viewer's contents. The back and next buttons below capture it
        // to work out which page to reopen.
        final Pagination pag = inventoryContents.pagination();

        final List<ClickableItem> items = new ArrayList<>();

        allowedParticles.forEach((effect, material) -> {
            items.add(ClickableItem.of(Items.itemBuilder()
                            .material(material)
                            .name(ChatColor.DARK_GRAY + effect.name().toUpperCase())
                            .amount(1)
                            .build(),
                    inventoryClickEvent -> {
                        // The permission node is built from the lower-cased enum name, so HEART
                        // gives particle.heart. A player without it gets the no-permission
                        // message, and their particle stays unchanged.
                        final String permission = "particle." + effect.name().toLowerCase();
                        if (PermissionUtils.havePermission(player, permission)) {
                            this.getPlugin().getParticleManager().setPlayerParticle(player, effect);
                        } else {
                            MessageSender.send(player, ConfigLoader.NO_PERMISSION.getMessage());
                        }
                        // Runs after either branch, so the menu closes whether or not the particle
                        // was applied.
                        this.getInventory().close(player);
                    }));
        });

        inventoryContents.set(SlotPos.of(0, 0), ClickableItem.of(Items.itemBuilder()
                .name("&cLimpiar")
                .material(Material.BARRIER).build(), inventoryClickEvent -> {
            // Clearing removes the player's current particle but leaves the menu open.
            getPlugin().getParticleManager().removePlayerParticle(player);
        }));

        // Back and next reopen this same menu at the page index returned by pag.previous() or
        // pag.next(), and the reopened menu is drawn again through init.
        inventoryContents.set(SlotPos.of(2, 3), ClickableItem.of(Items.itemBuilder()
                        .name("&6Atrás")
                        .material(Material.FEATHER).build(),
                inventoryClickEvent -> this.getInventory().open(player, pag.previous().getPage())));

        inventoryContents.set(SlotPos.of(2, 5), ClickableItem.of(Items.itemBuilder()
                        .name("&6Siguiente")
                        .material(Material.FEATHER).build(),
                inventoryClickEvent -> this.getInventory().open(player, pag.next().getPage())));

        // With 11 effects and 7 per page there are two pages, 7 items on the first and 4 on the
        // second. The iterator starts at row 1, column 1 and runs horizontally, so a full page
        // fills columns 1 to 7 of the middle row.
        pag.setItems(items.toArray(new ClickableItem[0]));
        pag.setItemsPerPage(7);
        pag.addToIterator(inventoryContents.newIterator(SlotIterator.Type.HORIZONTAL, 1, 1));
    }
}
