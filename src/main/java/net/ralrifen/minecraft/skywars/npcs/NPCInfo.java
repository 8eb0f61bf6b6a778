/*
 * Describes one NPC as it is loaded from or saved to configuration: its internal name, type,
 * location, shown name, skin source id and, for INFO NPCs, the text it sends. Only the location
 * and the info text can change after construction. equals and hashCode are not overridden, so maps
 * keyed by NPCInfo, such as NPCManager's, match entries by identity.
 */
package net.ralrifen.minecraft.skywars.npcs;

import java.util.UUID;

import org.bukkit.Location;

public class NPCInfo {
    private final String displayName;
    private final String name;
    private final NPCType type;
    private String infoString = "";
    private Location loc;
    private final UUID skinUUID;

    public NPCInfo(String name, NPCType type, Location loc, String displayName, UUID skinUUID) {
        // displayName must be non-null; longer names are cut to 16 characters, so a 20-character
        // name keeps only its first 16.
        if (displayName.length() > 16) {
            this.displayName = displayName.substring(0, 16);
        } else {
            this.displayName = displayName;
        }
        this.name = name;
        this.type = type;

        this.loc = loc;

        this.skinUUID = skinUUID;
    }

    @Override
    public String toString() {
        return "NPCInfo{" +
                "displayName=" + displayName +
                ", name='" + name + '\'' +
                ", infoString=" + infoString +
                ", type=" + type +
                ", loc=" + loc +
                ", skinUUID=" + skinUUID +
                '}';
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name;
    }

    public NPCType getType() {
        return type;
    }

    public String getInfoString() {
        return infoString;
    }

    public void setInfoString(String infoString) {
        this.infoString = infoString;
    }

    public void setLoc(Location loc) {
        this.loc = loc;
    }

    public Location getLoc() {
        return loc;
    }

    public UUID getSkinUUID() {
        return skinUUID;
    }
}
