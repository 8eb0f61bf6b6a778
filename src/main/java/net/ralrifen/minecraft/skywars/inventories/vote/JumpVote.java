/*
 * Chest menu that shows the jump-type vote of the viewer's current game, one nether star per
 * option with its vote count in the lore. setInventoryLoot finds the player's game and builds
 * items only when that game is an AbstractSkywarsGame, reading options and counts from its jump
 * vote object. It lays them out through a slot iterator with gaps. Clicking an option records at
 * most one vote per player and then closes the menu. update periodically calls setInventoryLoot
 * again so that the counts in an open menu stay current.
 */
package net.ralrifen.minecraft.skywars.inventories.vote;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.Pagination;
import fr.minuskube.inv.content.SlotIterator;
import fr.minuskube.inv.content.SlotPos;

import java.util.ArrayList;
import java.util.List;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.balberith.lib.utils.Items;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.game.vote.types.JumpType;
import net.ralrifen.minecraft.skywars.inventories.AbstractInventory;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class JumpVote extends AbstractInventory {

    public JumpVote(Skywars plugin) {
        super(plugin, null);
        this.setInventory(SmartInventory.builder()
                .id("chestVote")
                .title("§aJump type vote")
                .size(3, 9)
                .manager(plugin.getBalberith().getInventoryManager())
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
        // Redraw the vote counts once every 60 update calls of each viewer
        int updateCount = inventoryContents.property("updateCount", 0);
        // Worked count: calls see 0, 1, … 59 without redrawing. The 61st call sees 60, redraws and
        // resets, and the store below leaves 1. After that, a redraw happens every 60 calls.
        if (updateCount / 60 == 1) {
            updateCount = 0;
            this.setInventoryLoot(player, inventoryContents);
        }
        inventoryContents.setProperty("updateCount", updateCount + 1);
    }

    @Override
    public void setInventoryLoot(Player player, InventoryContents inventoryContents) {
        final Pagination pag = inventoryContents.pagination();
        // The border is redrawn on each refresh, ahead of the paged option items.
        inventoryContents.fillBorders(ClickableItem.empty(new ItemStack(Material.STAINED_GLASS_PANE)));

        final List<ClickableItem> itemsList = new ArrayList<>();

        // From (1,2), with columns 3, 5 and 7 skipped, the first three options sit at columns 2, 4
        // and 6.
        final SlotIterator slotIterator = inventoryContents.newIterator(SlotIterator.Type.HORIZONTAL, SlotPos.of(1, 2))
                .blacklist(SlotPos.of(1, 3))
                .blacklist(SlotPos.of(1, 5))
                .blacklist(SlotPos.of(1, 7));

        getPlugin().getGameManager().getPlayerGame(player).ifPresent(game -> {
            // Without a game of this type, only the border panes are drawn.
            if (game instanceof AbstractSkywarsGame) {
                final AbstractSkywarsGame skywarsGame = (AbstractSkywarsGame) game;
                for (JumpType type : skywarsGame.getJumpVotes().getOptions()) {
                    final List<String> lore = new ArrayList<>();
                    // The vote total for this option is taken when the menu is drawn and refreshes
                    // only on the next setInventoryLoot.
                    lore.add(String.format("§aVotos: §l%d", skywarsGame.getJumpVotes().getValues().get(type)));

                    final ItemStack item = Items.itemBuilder()
                            .amount(1)
                            .material(Material.NETHER_STAR)
                            .name("&4" + type.toString())
                            .lore(lore)
                            .build();

                    final ClickableItem clickableItem = ClickableItem.of(item, evt -> {
                        // hasVoted lets each player vote once. A repeat click gets the
                        // already-voted message, and the menu closes in both cases.
                        if (!skywarsGame.getJumpVotes().hasVoted(player)) {
                            skywarsGame.getJumpVotes().addVote(type,player,0);
                            // The configured message has %vote% replaced by the option's toString.
                            MessageSender.send(player, ConfigLoader.VOTED_FOR.getMessage().replaceAll("%vote%", type.toString()));
                        } else {
                            MessageSender.send(player, ConfigLoader.ALREADY_VOTED.getMessage());
                        }
                        this.getInventory().close(player);
                    });

                    itemsList.add(clickableItem);
                }
                pag.setItems(itemsList.toArray(new ClickableItem[0]));
                // Items per page equals the number of JumpType constants, so options taken from
                // that enum all fit on one page.
                pag.setItemsPerPage(JumpType.values().length);
                pag.addToIterator(slotIterator);
            }
        });
    }
}
