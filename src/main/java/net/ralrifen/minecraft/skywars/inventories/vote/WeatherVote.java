/*
 * Shows the weather options of the player's current game as vote buttons and records one vote per
 * player. setInventoryLoot finds the player's game through the plugin's game manager. If it is an
 * AbstractSkywarsGame, it makes one blaze-rod button per option, labelled with that option's vote
 * count, and pages the buttons into the middle row inside a glass border. init draws this once,
 * and update redraws it periodically so that other players' votes appear. A player with no game,
 * or with a non-Skywars game, sees only the border.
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
import net.ralrifen.minecraft.skywars.inventories.AbstractInventory;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;

import org.bukkit.Material;
import org.bukkit.WeatherType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class WeatherVote extends AbstractInventory {


    public WeatherVote(Skywars plugin) {
        super(plugin, null);

        this.setInventory(
                SmartInventory
                        .builder()
                        .title("§eWeather vote")
                        .id("weatherVote")
                        .type(InventoryType.CHEST)
                        .size(3,9)
                        .closeable(true)
                        .provider(this)
                        .manager(plugin.getBalberith().getInventoryManager())
                        .build()
        );
    }

    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        this.setInventoryLoot(player, inventoryContents);
    }

    @Override
    public void update(Player player, InventoryContents inventoryContents) {
        // The counter is stored per open inventory in the contents' properties and reads as 0 the
        // first time.
        int updateCount = inventoryContents.property("updateCount", 0);
        // Integer division gives 1 for counts from 60 to 119, and the reset keeps the count from
        // going higher. Trace: successive calls read 0, 1, …, 60. The 61st call redraws and stores
        // 1, so every later redraw comes 60 calls apart.
        if(updateCount / 60 == 1) {
            updateCount = 0;
            this.setInventoryLoot(player, inventoryContents);
        }
        // This runs on every call, so after a redraw the stored value is 1 rather than 0.
        inventoryContents.setProperty("updateCount", updateCount + 1);
    }

    @Override
    public void setInventoryLoot(Player player, InventoryContents inventoryContents) {
        Pagination pag = inventoryContents.pagination();
        // Glass panes fill the outer ring of the 3x9 grid, which leaves columns 1 to 7 of the
        // middle row free.
        inventoryContents.fillBorders(ClickableItem.empty(new ItemStack(Material.STAINED_GLASS_PANE)));
        List<ClickableItem> items = new ArrayList<>();
        // Options are laid out left to right starting at row 1, column 3, skipping column 5. That
        // gives slots 3, 4, 6 and 7 on that row before the iterator moves on.
        SlotIterator slotIterator = inventoryContents.newIterator(SlotIterator.Type.HORIZONTAL, SlotPos.of(1,3))
                .blacklist(SlotPos.of(1,5));

        getPlugin().getGameManager().getPlayerGame(player).ifPresent(game -> {
            if (game instanceof AbstractSkywarsGame) {
                AbstractSkywarsGame g = (AbstractSkywarsGame) game;
                for (WeatherType type : g.getWeatherVotes().getOptions()) {
                    List<String> lore = new ArrayList<>();

                    // The vote count is read from the option's entry in the vote map each time the
                    // menu is drawn, which is how the label stays current across redraws.
                    lore.add(String.format("§aVotos: §l%d", g.getWeatherVotes().getValues().get(type)));
                    ItemStack item = Items.itemBuilder()
                            .amount(1)
                            .material(Material.BLAZE_ROD)
                            .name("&b"+type.toString())
                            .lore(lore)
                            .build();

                    ClickableItem clickableItem = ClickableItem.of(item, evt -> {
                        // Each player gets one vote per game; a second click only sends the
                        // already-voted message. The menu closes in both cases.
                        if (!g.getWeatherVotes().hasVoted(player)) {
                            g.getWeatherVotes().addVote(type, player, 0);
                            MessageSender.send(player, ConfigLoader.VOTED_FOR.getMessage().replaceAll("%vote%", type.toString()));
                        } else {
                            MessageSender.send(player, ConfigLoader.ALREADY_VOTED.getMessage());
                        }
                        this.getInventory().close(player);
                    });
                    items.add(clickableItem);
                }

                // The page size equals the number of WeatherType constants, so every option fits
                // on one page and no page controls are needed.
                pag.setItems(items.toArray(new ClickableItem[0]));
                pag.setItemsPerPage(WeatherType.values().length);
                pag.addToIterator(slotIterator);
            }
        });
    }
}
