/*
 * Reads NPC definitions from the npcs section of a Configuration into NPCInfo objects and hands
 * the full list to the plugin's NPCManager, which respawns them. Entries live under
 * npcs.<TYPE>.<name>, where TYPE is the NPCType constant name. saveNPC and deleteNPC edit the
 * configuration and then rebuild the list from it, so the configuration is the source and the list
 * is a cache. The plugin's NPC manager must exist before the constructor runs, because loading
 * calls it.
 */
package net.ralrifen.minecraft.skywars.loaders;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.ralrifen.minecraft.balberith.lib.config.Configuration;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.npcs.NPCInfo;
import net.ralrifen.minecraft.skywars.npcs.NPCType;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

import org.bukkit.Location;

public class NPCLoader {

    private Configuration configurationFile;
    /**
     * Cleared and refilled on each load; getNpcInfoList hands out this same list, so callers see
     * it change.
     */
    private final List<NPCInfo> npcInfoList = new ArrayList<>();
    private static final String PATH = "npcs";
    private final Skywars plugin;

    public NPCLoader(Skywars plugin, Configuration configurationFile) {
        this.plugin = plugin;
        this.reload(configurationFile);
    }

    public void loadNPCInfo() {
        this.npcInfoList.clear();

        // With no npcs section at all, an empty list is created for each type so that the layout
        // exists. The manager still gets the now-empty list, which removes any NPCs it had
        // spawned.
        if (this.configurationFile.getConfig()
                .getConfigurationSection(PATH) == null) {

            for (NPCType type : NPCType.values()) {
                this.configurationFile.set(PATH + "." + type.toString(), new ArrayList<>());
            }

            LoggerUtils.warning("&cNo NPCs registered!");
            this.plugin.getNpcManager().loadNPCs(this.npcInfoList);
            return;
        }

        for (NPCType type : NPCType.values()) {
            String typePath = PATH + "." + type.toString();
            if (this.configurationFile.getConfig()
                    .getConfigurationSection(typePath) == null) {
                LoggerUtils.warning("Not a single NPC registered for " + type.toString() + " type");
            } else {
                // getKeys(false) yields only the direct children, one for each NPC name.
                for (String name : this.configurationFile.getConfig()
                        .getConfigurationSection(typePath)
                        .getKeys(false)) {
                    // A wrongly typed value throws ClassCastException, which is logged and skips
                    // only this entry.
                    try {
                        String commonPath = typePath + "." + name + ".";

                        String displayName = (String) this.configurationFile.get(commonPath + "displayName");
                        Location location = (Location) this.configurationFile.get(commonPath + "location");

                        UUID skinUUID = UUID.fromString((String) this.configurationFile.get(commonPath + "skinUUID"));

                        NPCInfo info = new NPCInfo(name, type, location, displayName, skinUUID);

                        // Only INFO entries read infoString back, although saveNPC writes it for
                        // every type.
                        if (type == NPCType.INFO) {
                            String infoString = (String) this.configurationFile.get(commonPath + "infoString");
                            info.setInfoString(infoString);
                        }

                        this.npcInfoList.add(info);
                    } catch (ClassCastException e) {
                        e.printStackTrace();
                        LoggerUtils.error(e.getMessage());
                    }

                }
            }
        }
        this.plugin.getNpcManager().loadNPCs(this.npcInfoList);
        LoggerUtils.info(this.getClass().getSimpleName() + "loaded successfully");
    }

    public void reload(Configuration config) {
        this.configurationFile = config;
        loadNPCInfo();
    }

    public void saveNPC(NPCInfo npcInfo) {
        // For an INFO NPC named help, this writes npcs.INFO.help.displayName and its sibling keys,
        // then reloads every NPC.
        String commonPath = getNPCPath(npcInfo) + ".";
        this.configurationFile.set(commonPath + "displayName", npcInfo.getDisplayName());
        this.configurationFile.set(commonPath + "location", npcInfo.getLoc());
        this.configurationFile.set(commonPath + "infoString", npcInfo.getInfoString());
        this.configurationFile.set(commonPath + "skinUUID", npcInfo.getSkinUUID().toString());

        loadNPCInfo();
    }

    public boolean existsNPC(String name) {
        // Case-insensitive, unlike getNPCInfo, which needs an exact match.
        return npcInfoList.stream().anyMatch(npcInfo -> npcInfo.getName().equalsIgnoreCase(name));
    }

    public void deleteNPC(NPCInfo info) {
        // Setting the whole node to null removes the NPC's subtree before the reload.
        this.configurationFile.set(getNPCPath(info), null);
        loadNPCInfo();
    }

    private String getNPCPath(NPCInfo info) {
        return PATH + "." + info.getType().toString() + "." + info.getName();
    }

    public Optional<NPCInfo> getNPCInfo(String npcName) {
        return npcInfoList.stream()
                .filter(npcInfo -> npcInfo.getName().equals(npcName))
                .findFirst();
    }

    public List<NPCInfo> getNpcInfoList() {
        return npcInfoList;
    }
}
