/*
 * Shows a 3x9 chest menu where a player chooses between the solo and team arena selectors, with a
 * back button that returns to the menu this one was opened from. init fills the contents once and
 * update does nothing, so the menu stays static while open. Each mode button checks the plugin
 * config on click. It then either opens that mode's selector, passing this menu as its parent, or
 * tells the player the mode is disabled.
 */
package net.ralrifen.minecraft.skywars.inventories;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.SlotPos;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.balberith.lib.utils.Items;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class ArenaSelector extends AbstractInventory {


    /**
     * The parent is stored in the SmartInventory so the back button can reopen it; titles come
     * from ConfigLoader messages with their colour codes translated.
     */
    protected ArenaSelector(Skywars plugin, SmartInventory parentInventory) {
        super(plugin, null);
        setInventory(SmartInventory.builder()
                .size(3, 9)
                .closeable(true)
                .id("arenaSelector")
                .manager(plugin.getBalberith().getInventoryManager())
                .provider(this)
                .type(InventoryType.CHEST)
                .parent(parentInventory)
                .title(MessageSender.color(ConfigLoader.SELECTOR_ARENA_TITLE.getMessage()))
                .build());
    }

    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        setInventoryLoot(player, inventoryContents);
    }

    @Override
    public void update(Player player, InventoryContents inventoryContents) {

    }

    @Override
    public void setInventoryLoot(Player player, InventoryContents inventoryContents) {

        // Borders are glass panes with a blank name; the back button placed afterwards at 0,0
        // overwrites that corner pane.
        inventoryContents.fillBorders(ClickableItem.empty(
                Items.itemBuilder()
                        .material(Material.STAINED_GLASS_PANE)
                        .amount(1)
                        .name(" ")
                        .build()
        ));

        inventoryContents.set(SlotPos.of(0, 0), ClickableItem.of(
                Items.itemBuilder()
                        .name("&cRegresar")
                        .material(Material.REDSTONE_BLOCK)
                        .build(),
                inventoryClickEvent -> {

                    // Closes first, then opens the parent only when one was given; with no parent
                    // the click just closes the menu.
                    getInventory().close(player);
                    getInventory().getParent().ifPresent(parent -> parent.open(player));

                }
        ));

        // The configured lore is split on newline characters, so each line becomes its own lore
        // entry.
        inventoryContents.set(SlotPos.of(1, 3), ClickableItem.of(
                Items.itemBuilder()
                        .material(Material.LAVA_BUCKET)
                        .name(MessageSender.color(ConfigLoader.SELECTOR_ARENA_SOLO_TITLE.getMessage()))
                        .amount(1)
                        .lore(MessageSender.color(ConfigLoader.SELECTOR_ARENA_SOLO_LORE.getMessage().split("\\n")))
                        .build(),
                inventoryClickEvent -> {

                    // When solo games are enabled, the solo selector opens with this menu as its
                    // parent, and the return skips the disabled message.
                    if(getPlugin().getConfigLoader().isSoloSkywarsEnabled()) {

                        new SoloArenaSelector(getPlugin(), getInventory()).getInventory().open(player);
                        return;

                    }

                    MessageSender.send(
                            player,
                            ConfigLoader.SOLO_SW_DISABLED.getMessage()
                    );

                }
        ));

        inventoryContents.set(SlotPos.of(1, 5), ClickableItem.of(
                Items.itemBuilder()
                        .material(Material.WATER_BUCKET)
                        .name(MessageSender.color(ConfigLoader.SELECTOR_ARENA_TEAM_TITLE.getMessage()))
                        .amount(1)
                        .lore(MessageSender.color(ConfigLoader.SELECTOR_ARENA_TEAM_LORE.getMessage().split("\\n")))
                        .build(),
                inventoryClickEvent -> {

                    // Mirrors the solo button: the team selector opens with this menu as parent,
                    // otherwise the player gets the team-disabled message.
                    if(getPlugin().getConfigLoader().isTeamSkywarsEnabled()) {

                        new TeamArenaSelector(getPlugin(), getInventory()).getInventory().open(player);
                        return;

                    }

                    MessageSender.send(
                            player,
                            ConfigLoader.TEAM_SW_DISABLED.getMessage()
                    );

                }
        ));

    }
}
