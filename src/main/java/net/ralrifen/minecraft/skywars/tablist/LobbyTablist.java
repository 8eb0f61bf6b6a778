/*
 * Tab list template for lobby players: header and footer are color-translated config text, and the
 * callback is empty, so no placeholders are replaced.
 */
package net.ralrifen.minecraft.skywars.tablist;

import com.syvolin.tablistmanager.packets.TablistTemplate;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;

public class LobbyTablist extends TablistTemplate {

    public LobbyTablist() {
        super((template, player) -> {
        });

        this.setHeader(MessageSender.color(ConfigLoader.LOBBY_TABLIST_HEADER.getMessage()));
        this.setFooter(MessageSender.color(ConfigLoader.LOBBY_TABLIST_FOOTER.getMessage()));
    }
}
