// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: the running games, by game id.
package net.ralrifen.minecraft.balberith.database.cache;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.lib.data.AbstractDataMap;

public class CacheManager {
    private final AbstractDataMap<String, Game> gamesCache = new AbstractDataMap<String, Game>() {
    };

    public AbstractDataMap<String, Game> getGamesCache() {
        return gamesCache;
    }
}
