// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: the states of a game.
package net.ralrifen.minecraft.balberith.games;

public enum GameStatus {
    LOADING, WAITING, STARTING, PLAYING, ENDING, STOPPED, TESTING
}
