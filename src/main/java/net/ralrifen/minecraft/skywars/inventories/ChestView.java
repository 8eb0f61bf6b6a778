/*
 * Lists the configured items of one chest tier in a paged 3x9 menu so they can be inspected. The
 * item list is fetched once in the constructor. Each entry is shown as a copy whose lore carries
 * its index and probability, and clicking it tells the player the command for changing that
 * probability, then closes the menu. The top two rows hold items, eighteen per page, and the
 * bottom row holds the back and next buttons.
 */
package net.ralrifen.minecraft.skywars.inventories;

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
import net.ralrifen.minecraft.skywars.commands.setup.ChestItem;
import net.ralrifen.minecraft.skywars.game.vote.types.ChestType;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ChestView extends AbstractInventory {

    private final ChestType type;
    private final List<ChestItem> chestItemList;

    public ChestView(ChestType type, Skywars plugin) {
        super(plugin, null);
        this.type = type;
        this.chestItemList = plugin.getChestFileLoader().getChestItemList(this.type);

        setInventory(
            SmartInventory.builder()
                    .closeable(true)
                    .type(InventoryType.CHEST)
                    .size(3, 9)
                    .manager(plugin.getBalberith().getInventoryManager())
                    .provider(this)
                    .title("\"" + type.toString() + "\" chest view")
                    .build()
        );

    }


    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        setInventoryLoot(player, inventoryContents);
    }

    @Override
    public void update(Player player, InventoryContents inventoryContents) {

        // Closes the menu whenever the list is empty, which init leaves blank after sending its
        // message.
        if(chestItemList.size() == 0)
            getInventory().close(player);

    }

    @Override
    public void setInventoryLoot(Player player, InventoryContents inventoryContents) {

        // With no items nothing is placed, not even the navigation buttons, and the player only
        // gets a message.
        if(chestItemList.size() == 0) {
            MessageSender.send(
                    player,
                    "&cNo hay contenido en este cofre!"
            );
            return;
        }

        Pagination pag = inventoryContents.pagination();

        // The back and next buttons reopen this same inventory at the neighbouring page number,
        // which runs init again to rebuild the contents.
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


        List<ClickableItem> clickableItemList = new ArrayList<>();

        for(ChestItem item : chestItemList) {

            // Clones the stored item so that setting the lore below does not change the loaded
            // chest item.
            final ItemStack itemStack = item.getItem().clone();

            final ItemMeta meta = itemStack.getItemMeta();

            // indexOf gives the item's position in the list, so the third entry shows Item #2.
            final List<String> lore = MessageSender.color(new String[]{
                    "§cItem #" + chestItemList.indexOf(item),
                    "§c§lProbability " + item.getProbability() + "%",
            });

            meta.setLore(lore);
            itemStack.setItemMeta(meta);

            final ClickableItem click = ClickableItem.of(
                    itemStack,
                    e -> {

                        Player p = (Player) e.getWhoClicked();

                        // The hint fills in the tier name and that same index, which are the
                        // arguments the setprobability command takes here.
                        MessageSender.send(p,
                                String.format(
                                        "&cUsa &l/chests setprobability %s %d <probability> o edita &r&cel archivo de configuracion",
                                        type.toString(),
                                        chestItemList.indexOf(item)
                                )
                        );

                        getInventory().close(player);

                    });

            clickableItemList.add(click);

        }

        pag.setItems(clickableItemList.toArray(new ClickableItem[0]));

        // Eighteen per page fills rows 0 and 1 exactly, starting horizontally from slot 0,0, so
        // row 2 stays free for the buttons.
        pag.setItemsPerPage(18);

        pag.addToIterator(inventoryContents.newIterator(SlotIterator.Type.HORIZONTAL, 0, 0));



    }
}
