/*
 * Shows a 6x9 menu of all loaded kits to a player in a skywars game and records the kit they click
 * in that game's kit map. Kits the player may not use still appear with a no-permission lore, and
 * a click on them is refused. A player not in a game, or in a game that is not an
 * AbstractSkywarsGame, gets an empty menu.
 */
package net.ralrifen.minecraft.skywars.inventories;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.balberith.lib.utils.Items;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.kits.Kit;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitSelector extends AbstractInventory {

    public KitSelector(Skywars plugin) {
        super(plugin, null);

        setInventory(SmartInventory.builder()
                .id("kitSelector")
                .title("§9Kit Selector")
                .size(6, 9)
                .manager(plugin.getBalberith().getInventoryManager())
                .provider(this)
                .closeable(true)
                .build());

    }


    @Override
    public void init(Player player, InventoryContents contents) {
        setInventoryLoot(player, contents);
    }

    @Override
    public void update(Player player, InventoryContents contents) {

    }

    @Override
    public void setInventoryLoot(Player player, InventoryContents contents) {

        // Contents are built once in init from the player's current game; update does nothing, so
        // later game changes do not alter an open menu.
        getPlugin().getGameManager().getPlayerGame(player).ifPresent(game -> {

            if(game instanceof AbstractSkywarsGame) {

                final AbstractSkywarsGame skywarsGame = (AbstractSkywarsGame) game;

                for(final Kit kit : getPlugin().getKitLoader().getKits()) {

                    // Kits without a display material fall back to a feather, and the lore
                    // reflects the permission check at the moment the menu opens.
                    final ItemStack itemToShow = Items.itemBuilder()
                            .name("&9" + kit.getName())
                            .material(kit.getMaterialToShow() == null ? Material.FEATHER : kit.getMaterialToShow())
                            .lore(kit.canBeUsedBy(player) ?
                                    MessageSender.color(new String[]{"&aClick para seleccionar! ", ""}) :
                                    MessageSender.color(new String[]{"&cNo tienes permiso!", ""}))
                            .build();

                    // add puts each kit in the next free slot, in kit order.
                    contents.add(ClickableItem.of(itemToShow, evt -> {

                        // Permission is checked again on click, so a player who lost access after
                        // the menu opened is refused and the menu closes.
                        if(!kit.canBeUsedBy(player)) {

                            MessageSender.send(
                                    player,
                                    "&cNo tienes permisos!"
                            );

                            getInventory().close(player);
                            return;
                        }

                        skywarsGame.getKitMap().put(player, kit);

                        MessageSender.send(
                                player,
                                "&aElegiste el kit: &l" + kit.getName()
                        );

                        getInventory().close(player);

                    }));

                }

            }

        });

    }
}
