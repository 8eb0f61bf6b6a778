/*
 * Paged chest menu that lists the solo arenas from the arena loader, each as a map item whose
 * click joins that arena's game by name. setInventoryLoot draws the glass border first, builds one
 * clickable item per arena in list order, and hands the items to the pagination, which places
 * seven per page on the middle row. Back and next buttons reopen this menu at another page. A
 * return button closes it and opens the parent menu given to the constructor.
 */
package net.ralrifen.minecraft.skywars.inventories;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;
import fr.minuskube.inv.content.Pagination;
import fr.minuskube.inv.content.SlotIterator;
import fr.minuskube.inv.content.SlotPos;

import java.util.List;

import net.ralrifen.minecraft.balberith.lib.utils.Items;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.SoloSkywarsArena;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class SoloArenaSelector extends AbstractInventory {
    /**
     * The second argument becomes the menu's parent, which the return button reads. The superclass
     * receives null.
     */
    public SoloArenaSelector(Skywars plugin, SmartInventory inventory) {
        super(plugin, null);
        this.setInventory(SmartInventory.builder()
                .size(3, 9)
                .closeable(true)
                .id("soloArenaSelector")
                .manager(plugin.getBalberith().getInventoryManager())
                .provider(this)
                .type(InventoryType.CHEST)
                .parent(inventory)
                .title("§cSolo Arenas")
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

        final Pagination pag = inventoryContents.pagination();

        // Borders are drawn before the buttons, so the back, next and return buttons replace the
        // panes at slots (2,3), (2,5) and (0,0).
        inventoryContents.fillBorders(ClickableItem.empty(Items.itemBuilder()
                .material(Material.STAINED_GLASS_PANE)
                .name("")
                .amount(1)
                .build()));

        final List<SoloSkywarsArena> arenaList = getPlugin().getArenaLoader().getSoloArenas();

        // The array is sized to the arena count and filled in list order through i. An empty list
        // yields no arena items, leaving only the border and the buttons.
        ClickableItem[] arenasItem = new ClickableItem[arenaList.size()];

        int i = 0;

        for (SoloSkywarsArena soloSkywarsArena : arenaList) {
            // A click joins through the game manager using the arena's name and does not close
            // this menu here.
            arenasItem[i++] = (ClickableItem.of(Items.itemBuilder()
                            .name("&9" + soloSkywarsArena.getName())
                            .material(Material.EMPTY_MAP).amount(1)
                            .build(),
                    e -> getPlugin().getGameManager().joinGameFromArenaName(player, soloSkywarsArena.getName())));
        }

        pag.setItems(arenasItem);
        // Seven per page matches the free part of the middle row: in a 3 by 9 menu, columns 0 and
        // 8 of row 1 hold border panes, leaving columns 1 to 7. With 10 arenas, page 0 shows 7 and
        // page 1 shows 3.
        pag.setItemsPerPage(7);

        pag.addToIterator(inventoryContents.newIterator(SlotIterator.Type.HORIZONTAL, SlotPos.of(1, 1)));

        inventoryContents.set(SlotPos.of(2, 3), ClickableItem.of(Items.itemBuilder()
                        .name("&6Atrás")
                        .material(Material.FEATHER).build(),
                inventoryClickEvent -> getInventory().open(player, pag.previous().getPage())));

        inventoryContents.set(SlotPos.of(2, 5), ClickableItem.of(Items.itemBuilder()
                        .name("&6Siguiente")
                        .material(Material.FEATHER).build(),
                inventoryClickEvent -> getInventory().open(player, pag.next().getPage())));

        inventoryContents.set(SlotPos.of(0, 0), ClickableItem.of(Items.itemBuilder()
                .name("&cRegresar")
                .material(Material.REDSTONE_BLOCK).build(), inventoryClickEvent -> {
            // Closes first and then opens the parent if one was set. With no parent, the click
            // only closes the menu.
            getInventory().close(player);
            getInventory().getParent().ifPresent(parent -> parent.open(player));
        }));
    }
}
