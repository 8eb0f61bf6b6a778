/*
 * Keeps the plugin's Skywars arenas in two in-memory lists, loaded and unloaded, and moves arenas
 * between them by case-insensitive name. The loaded list is filled asynchronously from the game
 * database, team arenas first and then solo ones, after which a queue is created for each loaded
 * arena. Most lookups return results passed through ArenaUtils.clone, while the unloaded list is
 * returned as is. Deleting an arena goes through the database and then rebuilds both lists from
 * it.
 */
package net.ralrifen.minecraft.skywars.loaders;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.ArenaUtils;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.arena.SoloSkywarsArena;
import net.ralrifen.minecraft.skywars.arena.TeamSkywarsArena;
import net.ralrifen.minecraft.skywars.utils.ArenaQueue;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

public class ArenaLoader {

    /**
     * Arenas that lookups, exists checks and queue creation work from; filled from the database
     * and by load, drained by unload.
     */
    private final List<BaseSkywarsArena> skywarsArenaList = new ArrayList<>();
    /**
     * Arenas taken out by unload; they stay here until load moves them back or loadArenasFromDB
     * clears the list.
     */
    private final List<BaseSkywarsArena> unloadedArenas = new ArrayList<>();
    private final Skywars plugin;

    public ArenaLoader(Skywars plugin) {
        this.plugin = plugin;
        // The database fetch only starts here and completes later, so both lists may still be
        // empty when the constructor returns.
        loadArenasFromDB();
    }

    /**
     *
     * @param arenaName the arena name
     */
    public void unload(String arenaName) {
        // exists only sees loaded solo and team arenas, and it clones every loaded arena to check;
        // an unloaded or unknown name throws below.
        if (exists(arenaName)) {
            skywarsArenaList.stream().filter(arena ->
                    arena.getName().equalsIgnoreCase(arenaName))
                    .findFirst().ifPresent(arena -> {
                        skywarsArenaList.remove(arena);
                        unloadedArenas.add(arena);
                    });
        }else{
            throw new RuntimeException("Arena couldn't be unloaded due it wasn't found!");
        }
    }

    /**
     *
     * @param arenaName the arena name
     */
    public void load(String arenaName){
        // Only the unloaded list is searched, so calling load for an arena that is already loaded
        // throws.
        Optional<BaseSkywarsArena> arena =
                unloadedArenas.stream().filter(unloadedArena ->
                        unloadedArena.getName().equalsIgnoreCase(arenaName)).findFirst();
        if (arena.isPresent()) {
            unloadedArenas.remove(arena.get());
            skywarsArenaList.add(arena.get());
        }else{
            throw new RuntimeException("Arena couldn't be loaded because it wasn't found in unloaded arenas!");
        }
    }

    /**
     *
     * @return arenaList
     */
    public List<BaseSkywarsArena> getArenas(){
        // Each element goes through ArenaUtils.clone into a newly collected list, so adding to or
        // removing from the result leaves the stored list unchanged.
        return skywarsArenaList.stream().map(ArenaUtils::clone).collect(Collectors.toList());
    }

    /**
     *
     * @return unloaded arenas
     */
    public List<BaseSkywarsArena> getUnloadedArenas(){
        // Returns the field itself rather than a new list, so a caller that changes it changes the
        // loader's unloaded state.
        return unloadedArenas;
    }

    /**
     *
     * @param arenaName the arena name
     * @return unloaded arena
     */
    public Optional<BaseSkywarsArena> getUnloadedArena(String arenaName){
        return unloadedArenas.stream().filter(unloadedArena ->
                unloadedArena.getName().equalsIgnoreCase(arenaName)).findFirst();
    }

    /**
     *
     * @return cloned solo arenas
     */
    public List<SoloSkywarsArena> getSoloArenas(){
        // Clones every loaded arena before the type filter, so the work grows with all arenas, not
        // only solo ones; existSolo and getSoloArena both go through here.
        return skywarsArenaList.stream().map(ArenaUtils::clone).filter(arena ->
                arena instanceof SoloSkywarsArena).map(arena ->
                 (SoloSkywarsArena) arena).collect(Collectors.toList());
    }

    /**
     *
     * @return cloned team arenas
     */
    public List<TeamSkywarsArena> getTeamArenas(){
        return skywarsArenaList.stream().map(ArenaUtils::clone).filter(arena ->
                arena instanceof TeamSkywarsArena).map(arena ->
                 (TeamSkywarsArena) arena).collect(Collectors.toList());
    }

    /**
     *
     * @param arenaName the arena name
     * @return cloned arena
     */
    public Optional<SoloSkywarsArena> getSoloArena(String arenaName){
        return getSoloArenas().stream()
                .filter(arena -> arena.getName().equalsIgnoreCase(arenaName)).findFirst();
    }

    /**
     *
     * @param arenaName the arena name
     * @return clone team arena
     */
    public Optional<TeamSkywarsArena> getTeamArena(String arenaName){
        return getTeamArenas().stream()
                .filter(arena -> arena.getName().equalsIgnoreCase(arenaName)).findFirst();
    }

    /**
     *
     * @param arenaName the arena name
     * @return clone base arena
     */
    public Optional<BaseSkywarsArena> getArena(String arenaName) {
        // Filters before cloning, so only the matching arena goes through ArenaUtils.clone; the
        // lookup ignores case and never searches the unloaded list.
        return skywarsArenaList.stream().filter(arena -> arena.getName().equalsIgnoreCase(arenaName))
                .map(ArenaUtils::clone).findFirst();
    }

    public void save(BaseSkywarsArena baseSkywarsArena) {
        // Writes through the plugin's general database, whereas delete and loadArenasFromDB use
        // the game database.
        plugin.getBalberith().getDatabase().save(baseSkywarsArena);
    }

    public boolean exists(String arenaName){
        return existSolo(arenaName) || existTeam(arenaName);
    }

    public boolean existSolo(String arenaName){
        return getSoloArenas().stream().anyMatch(soloSkywarsArena -> soloSkywarsArena.getName().equalsIgnoreCase(arenaName));
    }

    public boolean existTeam(String arenaName){
        return getTeamArenas().stream().anyMatch(teamSkywarsArena -> teamSkywarsArena.getName().equalsIgnoreCase(arenaName));
    }

    public void delete(String arenaName) {
        // Only loaded arenas are found here; for an unloaded or unknown name the method does
        // nothing and throws nothing.
        Optional<BaseSkywarsArena> optionalArena = plugin.getArenaLoader().getArena(arenaName);
        if (optionalArena.isPresent()){
            BaseSkywarsArena arena = optionalArena.get();
            if (arena instanceof SoloSkywarsArena) {
                plugin.getBalberith().getGameDatabase().delete(arenaName, SoloSkywarsArena.class);
            }
            if (arena instanceof TeamSkywarsArena) {
                plugin.getBalberith().getGameDatabase().delete(arenaName, TeamSkywarsArena.class);
            }
            // Rebuilds both lists from the database, which also clears unloadedArenas, so an arena
            // unloaded earlier that is still stored comes back as loaded.
            loadArenasFromDB();
        }
    }

    public void loadArenasFromDB(){
        //if sets already loaded skywarsArenaList is cleared
        unloadedArenas.clear();
        skywarsArenaList.clear();


        // Team arenas are fetched first, and thenCompose starts the solo fetch only after the team
        // stage completes, so team arenas precede solo ones in the list.
        plugin.getBalberith().getGameDatabase().getArenas(TeamSkywarsArena.class)
                .whenComplete((list, error) -> {
                    // On failure the error is printed and nothing is added; the failure carries
                    // through thenCompose, so the solo fetch and queue creation are skipped.
                    if (error != null) {
                        error.printStackTrace();
                        return;
                    }

                    LoggerUtils.info("&bLoaded arenas (Team)");

                    list.forEach(arena -> {
                        // Entries that are not BaseSkywarsArena instances are skipped without
                        // being logged.
                        if (arena instanceof BaseSkywarsArena) {
                            skywarsArenaList.add((BaseSkywarsArena) arena);
                            LoggerUtils.info("&f- " + arena.getName());
                        }
                    });

                }).thenCompose(arenas -> plugin.getBalberith().getGameDatabase().getArenas(SoloSkywarsArena.class))
                .whenComplete((list,error) -> {
                    if (error != null) {
                        error.printStackTrace();
                        return;
                    }

                    LoggerUtils.info("&bLoaded arenas (Solo)");

                    list.forEach(arena -> {
                        if (arena instanceof BaseSkywarsArena) {
                            skywarsArenaList.add((BaseSkywarsArena) arena);
                            LoggerUtils.info("&f- " + arena.getName());
                        }
                    });
                }).thenRun(() -> skywarsArenaList.forEach(ArenaQueue::createQueue));

        // Logged as soon as the requests are issued, which can be before any arena has been added;
        // the arena names are logged later by the callbacks.
        LoggerUtils.info(this.getClass().getSimpleName()+" loaded successfully");
    }

}
