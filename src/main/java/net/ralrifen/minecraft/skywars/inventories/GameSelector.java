/*
 * Shows every game from the game manager as a wool block in a paged 3x9 menu, with an arena
 * selector entry in front. Each game's wool colour follows its status and its stack size shows its
 * player count. Its lore lists the mode, map, player count and status. Clicking a game schedules a
 * teleport on the main thread to block 0,0,0 of the world named by the game id. Pages hold seven
 * entries inside the glass border, with back and next feathers in the bottom row.
 */
package net.ralrifen.minecraft.skywars.inventories;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.Pagination;
import fr.minuskube.inv.content.SlotIterator;
import fr.minuskube.inv.content.SlotPos;

import java.util.List;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.balberith.lib.utils.Items;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.game.SoloSkywarsGame;
import net.ralrifen.minecraft.skywars.game.TeamSkywarsGame;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.scheduler.BukkitRunnable;

public class GameSelector extends AbstractInventory {

    public GameSelector(Skywars plugin) {
        super(plugin, null);
        setInventory(
                SmartInventory.builder()
                        .id("gameSelector")
                        .title("§aGame Selector")
                        .size(3, 9)
                        .manager(plugin.getBalberith().getInventoryManager())
                        .provider(this)
                        .closeable(true)
                        .build()
        );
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

        // The feathers set later at 2,3 and 2,5 replace two of these bottom border panes.
        final ClickableItem borderGlass = ClickableItem.empty(
                Items.itemBuilder()
                        .material(Material.STAINED_GLASS_PANE)
                        .name("")
                        .build()
        );

        inventoryContents.fillBorders(borderGlass);

        Pagination pag = inventoryContents.pagination();

        final ItemStack arenaSelectorItemStack =
                Items.itemBuilder()
                        .material(Material.GLASS_BOTTLE)
                        .name("&5Selector de Mapas")
                        .build();

        // The arena selector opens with this menu as its parent, so its back button returns here.
        final ClickableItem arenaSelectorClickableItem = ClickableItem.of(
                arenaSelectorItemStack,
                evt -> new ArenaSelector(getPlugin(), getInventory()).getInventory().open(player)
        );

        // One slot per game plus slot 0 for the arena selector, so three games give an array of
        // four, with the games at indices 1 to 3.
        final ClickableItem[] items = new ClickableItem[getPlugin().getGameManager().getGames().size() + 1];
        items[0] = arenaSelectorClickableItem;


        int i = 1;
        for(Game g : getPlugin().getGameManager().getGames()) {

            // The stack amount equals the game's player count, so a game with 5 players shows 5
            // wool.
            final ItemStack item = new Wool(getColorToShow(g.getStatus())).toItemStack(g.getPlayers().size());
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName("§5Juego: " + g.getGameId());
            // The label stays at this fallback text for a game that is neither a SoloSkywarsGame
            // nor a TeamSkywarsGame.
            String type = "Undefined... new mode?";
            if(g instanceof SoloSkywarsGame) {
                type = "SOLO";
            }
            if(g instanceof TeamSkywarsGame) {
                type = "TEAM";
            }
            List<String> lore = MessageSender.color(new String[] {
                    "&9Tipo: &f&l" + type,
                    "&dMapa: " + g.getArena().getName(),
                    "&cJugadores: " + g.getPlayers().size(),
                    "&aEstado: " + g.getStatus().toString(),
            });
            meta.setLore(lore);
            item.setItemMeta(meta);

            // The teleport runs inside a BukkitRunnable scheduled with runTask, which moves it out
            // of the click handler and onto a later tick of the main server thread.
            ClickableItem clickableItem = ClickableItem.of(item, e -> new BukkitRunnable() {
                @Override
                public void run() {
                    // The destination world is looked up by name, using the game id.
                    Location loc = new Location(Bukkit.getWorld(g.getGameId()), 0, 0, 0);
                    e.getWhoClicked().teleport(loc);
                }
            }.runTask(getPlugin()));
            items[i++] = clickableItem;
        }

        inventoryContents.set(
                SlotPos.of(2, 3),
                ClickableItem.of(
                        Items.itemBuilder()
                                .name("&6Atrás")
                                .material(Material.FEATHER)
                                .build(),
                        inventoryClickEvent -> getInventory().open(player, pag.previous().getPage())
                )
        );

        inventoryContents.set(
                SlotPos.of(2, 5),
                ClickableItem.of(
                        Items.itemBuilder()
                                .name("&6Siguiente")
                                .material(Material.FEATHER)
                                .build(),
                        inventoryClickEvent -> getInventory().open(player, pag.next().getPage())
                )
        );



        pag.setItems(items);
        // Seven per page starting at 1,1 fills row 1 from column 1 to column 7, exactly the space
        // inside the border, so ten entries need two pages.
        pag.setItemsPerPage(7);
        pag.addToIterator(inventoryContents.newIterator(SlotIterator.Type.HORIZONTAL, 1, 1));

    }

    /**
     * Maps each listed game status to a wool colour; any status not listed falls back to white.
     */
    private DyeColor getColorToShow(GameStatus status) {

        switch (status) {
            case ENDING: return DyeColor.PURPLE;
            case LOADING: return DyeColor.YELLOW;
            case PLAYING: return DyeColor.LIGHT_BLUE;
            case WAITING: return DyeColor.LIME;
            case STARTING: return DyeColor.GREEN;
            case TESTING: return DyeColor.CYAN;
            case STOPPED: return DyeColor.RED;
        }
        return DyeColor.WHITE;
    }
}
