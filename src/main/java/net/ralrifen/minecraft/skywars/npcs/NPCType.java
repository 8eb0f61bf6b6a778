/*
 * The four NPC roles; their constant names form configuration paths.
 */
package net.ralrifen.minecraft.skywars.npcs;

public enum NPCType {
    INFO("info"),
    GAME_SELECTOR("game"),
    SOLO_SELECTOR("solo"),
    TEAM_SELECTOR("team");

    NPCType(String key) {

    }
}
