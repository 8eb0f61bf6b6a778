/*
 * Three chest loot tiers, each keying its own chest item list.
 */
package net.ralrifen.minecraft.skywars.game.vote.types;

public enum ChestType {
    NORMAL, EPIC, LEGENDARY
}
