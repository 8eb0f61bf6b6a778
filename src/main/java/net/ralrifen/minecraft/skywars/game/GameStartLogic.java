/*
 * A repeating Bukkit task that counts a waiting game down to its start and then switches it into
 * play. The main constructor moves the game from WAITING to STARTING, registers itself on the game
 * and hands each player's scoreboard the shared Time counter. Each run checks that enough players
 * or non-empty teams remain, may shorten the countdown, announces selected seconds and decrements
 * the counter. At zero it applies the winning votes, opens cages, fills chests, applies jump, time
 * and weather settings and kits, then hands over to a GameTimeCounter. Nothing in this class
 * schedules itself, so the caller must run it.
 */
package net.ralrifen.minecraft.skywars.game;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.ralrifen.minecraft.balberith.games.ArenaLocation;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.commands.setup.ChestItem;
import net.ralrifen.minecraft.skywars.game.cages.Cage;
import net.ralrifen.minecraft.skywars.game.vote.types.JumpType;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.scoreboard.BoardManager;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;
import net.ralrifen.minecraft.skywars.utils.PlayerUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Lógica de juego para iniciar partidas
 */
public class GameStartLogic extends BukkitRunnable {

    /**
     * Kept so the first tick announces the full countdown even when it is not a multiple of ten.
     */
    private final int originalTimeToStart;
    private final BaseSkywarsArena arena;
    private final AbstractSkywarsGame game;
    private final BoardManager boardManager;
    private final Skywars plugin;
    /**
     * The same Time instance is passed to the board manager in the constructor, so each decrement
     * in run is visible to whatever holds it.
     */
    private final Time countdownHelper;
    private final int maxDurationTime;

    public GameStartLogic(Skywars plugin, AbstractSkywarsGame game, BoardManager boardManager, int timeToStart, int maxDurationTime) {
        // Both checks come before any field or status change, so a rejected game is left as it
        // was. STARTING gets its own message, and every other non-WAITING status gets the generic
        // one.
        if(game.getStatus()==GameStatus.STARTING) {
            throw new RuntimeException(ConfigLoader.GAME_STARTING.getMessage().replaceAll("%game%",game.getGameId()));
        }else if(game.getStatus()!=GameStatus.WAITING) {
            throw new RuntimeException(ConfigLoader.GAME_CANNOT_BE_STARTED.getMessage().replaceAll("%game%",game.getGameId()));
        }
        this.game = game;
        this.arena = (BaseSkywarsArena) game.getArena();
        this.plugin = plugin;
        this.originalTimeToStart= timeToStart;
        this.boardManager = boardManager;
        this.countdownHelper = new Time(timeToStart);
        // Status and registration change only after the checks pass, which means one game cannot
        // get two start tasks through this constructor.
        game.setStatus(GameStatus.STARTING);
        game.setStartLogic(this);
        game.getPlayers().forEach(player-> this.boardManager.setStarting(player,game, countdownHelper));
        this.maxDurationTime =maxDurationTime;
    }

    @Override
    public void run() {
        // On too few participants, every player is told and reset to the waiting scoreboard, the
        // status goes back to WAITING and the task stops. Restarting needs a new instance, which
        // the WAITING check then allows. In a team game with four players all on one team, only
        // one team is non-empty, so the start aborts.
        if(game instanceof SoloSkywarsGame) {
            if(game.getPlayers().size()<2) {
                game.getPlayers().forEach(gamer->{
                    MessageSender.send(gamer,ConfigLoader.NOT_ENOUGH_PLAYERS.getMessage());
                    gamer.playSound(gamer.getLocation(), Sound.NOTE_PLING,0.8f,0.0f);
                    boardManager.setWaiting(gamer,game);
                });
                game.setStatus(GameStatus.WAITING);
                cancel();
                return;
            }
        }else if(game instanceof TeamSkywarsGame) {
            TeamSkywarsGame teamGame = (TeamSkywarsGame) game;
            if(teamGame.getTeamList().stream().filter(team -> team.getPlayerList().size()>0).count()<2) {
                game.getPlayers().forEach(gamer->{
                    MessageSender.send(gamer,ConfigLoader.NOT_ENOUGH_PLAYERS.getMessage());
                    gamer.playSound(gamer.getLocation(), Sound.NOTE_PLING,0.8f,0.0f);
                    boardManager.setWaiting(gamer,game);
                });
                game.setStatus(GameStatus.WAITING);
                cancel();
                return;
            }
        }


        // Uses integer division on the capacity: with 12 slots, 6 players clamp a remaining 30
        // seconds down to 10. The clamp and its message fire only while the counter is above 10.
        if(game.getPlayers().size()>=game.getMaxPlayers()/2) {
            if(countdownHelper.getTime()>10) {
                countdownHelper.setTime(10);
                game.getPlayers().forEach(gamer-> MessageSender.send(gamer,"&eIniciando más rápido!..."));
            }
        }

        if(countdownHelper.getTime()<=0) {
            game.getPlayers().forEach(gamer->{
                    gamer.setGameMode(GameMode.SURVIVAL);
                    PlayerUtils.clearAll(gamer);
                    gamer.playSound(gamer.getLocation(),Sound.NOTE_BASS_GUITAR,0.8f,2.0f);
                    boardManager.setGame(gamer,game);
            });

            game.setStatus(GameStatus.PLAYING);

            // A category changes the game's setting only when a highest vote is present; otherwise
            // the type already on the game is kept.
            game.getChestVotes().getHighestVote().ifPresent(game::setChestType);
            game.getJumpVotes().getHighestVote().ifPresent(game::setJumpType);
            game.getTimeVotes().getHighestVote().ifPresent(game::setTimeType);
            game.getWeatherVotes().getHighestVote().ifPresent(game::setWeatherType);

            game.getPlayers().forEach(player-> {
               MessageSender.send(player,String.format("&aCofres establecidos: &l%s",game.getChestType().toString()));
                MessageSender.send(player,String.format("&bSalto establecido: &l%s",game.getJumpType().toString()));
                MessageSender.send(player,String.format("&cTiempo establecido: &l%s",game.getTimeType().toString()));
                MessageSender.send(player,String.format("&dClima establecido:: &l%s",game.getWeatherType().toString()));
                PlayerUtils.giveAntiFallPotionEffect(player);
            });

            // Kits come last because setContents replaces the whole inventory that was cleared
            // just before.
            openCages(game);
            fillChests();
            setGameConfiguration();
            setKits();


            // A delay of 0 and a period of 20 ticks make the game clock tick about once per second
            // from now on, while this countdown task ends.
            new GameTimeCounter(game,maxDurationTime).runTaskTimer(plugin,0,20);
            cancel();
            return;
        }
        // Announces the first value, every multiple of ten from 10 up, and each of the last five
        // seconds. Starting at 45, it announces 45, 40, 30, 20, 10, 5, 4, 3, 2 and 1. Zero never
        // reaches this point because the start branch returns first.
        if(countdownHelper.getTime()<=5 ||
                countdownHelper.getTime()==originalTimeToStart || (countdownHelper.getTime()/10>=1 && countdownHelper.getTime()%10==0))
        {
            game.getPlayers().forEach(gamer-> {
                MessageSender.send(gamer,String.format("&eComenzando en &a%ds&e!",countdownHelper.getTime()));
                gamer.playSound(gamer.getLocation(),Sound.NOTE_PLING,0.8f,1.0f);
            });
        }
        // The decrement comes after the announcement, so a countdown of N uses N ticks of messages
        // and starts on the following tick.
        countdownHelper.setTime(countdownHelper.getTime()-1);
    }

    private void openCages(AbstractSkywarsGame skywarsGame) {
        for(Cage cage : skywarsGame.getCages()) {
            cage.deleteCage();
        }
    }

    private void setKits() {
        // Only players with an entry in the kit map get items, and their inventory is replaced
        // wholesale by the kit's item list.
        game.getKitMap().forEach((player, kit) -> {
           player.getInventory().setContents(kit.getItemStackList().toArray(new ItemStack[0]));
        });
    }

    private void fillChests() {
        // Each arena chest position is resolved in the world named by the game id, and positions
        // whose block state is not a chest are skipped.
        for(ArenaLocation chestLocation: arena.getChests()) {
            Location gameChestLocation = chestLocation.toLocation(game.getGameId());
            if(gameChestLocation.getBlock()==null) continue;
            if(!(gameChestLocation.getBlock().getState() instanceof Chest)) continue;
            Chest chest = (Chest) gameChestLocation.getBlock().getState();

            // The item list is fetched again for every chest. If it is empty, the method returns,
            // so this chest and all later ones stay unfilled.
            List<ChestItem> chestItemList = plugin.getChestFileLoader().getChestItemList(game.getChestType());
            if(chestItemList.size()==0) {
                LoggerUtils.warning(String.format("&fThe chest type %s is empty and game %s hasn't filled chests!",game.getChestType().toString(),game.getGameId()));
                return;
            }
            for(ChestItem item: chestItemList) {
                // A probability of 100 always adds the item. Otherwise a roll from 0 to 99 must
                // fall below it: at 30, rolls 0 to 29 add the item, and at 0 it is never added.
                if(item.getProbability()==100) {
                    chest.getInventory().addItem(item.getItem());
                    continue;
                }
                int probability = (int)Math.floor(Math.random()*100.0);
                if(probability < item.getProbability()) {
                    chest.getInventory().addItem(item.getItem());
                }
            }

            // addItem packs items into the first slots, so the contents are copied into a
            // full-size array padded with AIR and shuffled to scatter them. Arrays.asList is
            // backed by that array, so the shuffle already reorders it.
            ItemStack[] shuffledItems = new ItemStack[chest.getInventory().getSize()];
            ItemStack[] actualContent = chest.getInventory().getContents();
            for(int i = 0; i<shuffledItems.length;i++) {
                shuffledItems[i]=new ItemStack(Material.AIR);
            }
            System.arraycopy(actualContent,0,shuffledItems,0,actualContent.length);
            List<ItemStack> shuffledItemsList = Arrays.asList(shuffledItems);
            Collections.shuffle(shuffledItemsList);
            shuffledItemsList.toArray(shuffledItems);

            chest.getInventory().setContents(shuffledItems);
        }
    }

    private void setGameConfiguration() {
        if(game.getJumpType()!= JumpType.NORMAL) {
            // 20*60*60 is 72000 ticks, one hour at 20 ticks per second, with the strength taken
            // from the voted jump type.
            PotionEffect potionEffect = new PotionEffect(PotionEffectType.JUMP,20*60*60,game.getJumpType().getAmplifier());
            game.getPlayers().forEach(player->player.addPotionEffect(potionEffect));
        }
        World world = Bukkit.getWorld(game.getGameId());
        world.setTime(game.getTimeType().getTicks());
        // Only DOWNFALL changes the weather, setting a storm for the same 72000 ticks; any other
        // weather type leaves the world as it is.
        if(game.getWeatherType()== WeatherType.DOWNFALL) {
            world.setStorm(true);
            world.setWeatherDuration(60*60*20);
        }
    }

    /**
     * Assigns the fields directly, with none of the status checks, status change, registration or
     * scoreboard setup of the main constructor.
     */
    public GameStartLogic(int originalTimeToStart, BaseSkywarsArena arena, AbstractSkywarsGame game,
                          BoardManager boardManager, Skywars plugin, Time countdownHelper, int maxDurationTime) {
        this.originalTimeToStart = originalTimeToStart;
        this.arena = arena;
        this.game = game;
        this.boardManager = boardManager;
        this.plugin = plugin;
        this.countdownHelper = countdownHelper;
        this.maxDurationTime = maxDurationTime;
    }
}
