/*
 * Spawns NPCs through a single NPCPool from NPCInfo entries and reacts when players interact with
 * them. loadNPCs is the only way in: it tears down every NPC it created before and builds new
 * ones, keeping each NPC paired with its NPCInfo in npcMap. The interaction handler looks the
 * clicked NPC back up in that map and, based on its type, opens an arena or game selector
 * inventory or sends the info text.
 */
package net.ralrifen.minecraft.skywars.npcs;

import com.github.juliarn.npc.NPC;
import com.github.juliarn.npc.NPCPool;
import com.github.juliarn.npc.event.PlayerNPCInteractEvent;
import com.github.juliarn.npc.profile.Profile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.inventories.SoloArenaSelector;
import net.ralrifen.minecraft.skywars.inventories.TeamArenaSelector;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class NPCManager implements Listener {
    private final NPCPool npcPool;
    private final Skywars plugin;

    private final Map<NPCInfo, NPC> npcMap = new HashMap<>();

    public NPCManager(Skywars plugin) {
        this.plugin = plugin;
        // NPCs appear to players within 60 blocks and accept actions within 30; 20 ticks is one
        // second at the normal tick rate.
        npcPool = NPCPool.builder(plugin).spawnDistance(60).actionDistance(30).tabListRemoveTicks(20L).build();

    }

    public void loadNPCs(List<NPCInfo> npcs) {
        this.npcMap.forEach((info, npc) -> {
            npcPool.removeNPC(npc.getEntityId());
        });
        this.npcMap.clear();

        for (NPCInfo info : npcs) {
            // An NPCInfo with no location is logged and skipped, so no NPC is created for it.
            if (info.getLoc() == null) {
                LoggerUtils.error(String.format("No se pudo cargar el NPC '%s' porque su ubicación ya no existe.", info.getName()));
                continue;
            }

            npcMap.put(info, createNPC(info));
        }
    }

    private NPC createNPC(NPCInfo info) {
        return NPC
                .builder()
                .profile(createProfile(info))
                .location(info.getLoc())
                .imitatePlayer(false)
                .lookAtPlayer(true)
                .build(npcPool);
    }


    private Profile createProfile(NPCInfo info) {
        Profile profile = new Profile(info.getSkinUUID());
        // The profile is first completed from the skin owner's id. It is then given the display
        // name and a new id with a random high half and a zero low half, so the NPC does not carry
        // the skin owner's id.
        profile.complete();
        profile.setName(info.getDisplayName());

        profile.setUniqueId(new UUID(new Random().nextLong(), 0L));
        return profile;
    }

    private NPCInfo getNPCInfo(NPC npc) {
        // Linear scan of the map that returns null for any NPC this manager did not create.
        for (NPCInfo info : npcMap.keySet()) {
            if (npcMap.get(info).equals(npc)) {
                return info;
            }
        }

        return null;
    }

    @EventHandler
    public void onNPCInteractEvent(PlayerNPCInteractEvent event) {
        NPC npc = event.getNPC();
        NPCInfo info = getNPCInfo(npc);

        if (info != null) {
            if (info.getType() == NPCType.SOLO_SELECTOR) {

                new SoloArenaSelector(plugin, null).getInventory().open(event.getPlayer());

            }
            if (info.getType() == NPCType.TEAM_SELECTOR) {

                new TeamArenaSelector(plugin, null).getInventory().open(event.getPlayer());

            }
            if (info.getType() == NPCType.INFO) {
                MessageSender.send(
                        event.getPlayer(),
                        info.getInfoString()
                );
            }
            if (info.getType() == NPCType.GAME_SELECTOR){
                plugin.getGameSelector().getInventory().open(event.getPlayer());
            }
        }
    }
}
