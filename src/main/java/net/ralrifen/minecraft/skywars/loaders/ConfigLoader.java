/*
 * Holds every chat, scoreboard and tablist text of the plugin as a static PluginMessage with a
 * config key and a built-in default, and six game settings read from the given Configuration. The
 * static block records each message's default text once, before any reload can change it. Each
 * reload then reads every key, writes the default into the configuration when the key is absent,
 * and stores the text it read back into the same PluginMessage. Multi-line texts go to the file as
 * YAML lists through toValue and come back joined with line breaks through toMessage, so a default
 * survives the trip unchanged.
 */
package net.ralrifen.minecraft.skywars.loaders;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import net.ralrifen.minecraft.balberith.lib.config.Configuration;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

/**
 * Lee de skywars.yml los mensajes y ajustes del plugin.
 * Lo que falte en el archivo se escribe ahí con su valor por defecto.
 */
public class ConfigLoader {

    // Generales
    public static final PluginMessage NO_PERMISSION = new PluginMessage("messages.noPermission", "&cNo tienes permiso para hacer esto!");
    public static final PluginMessage NO_PERM_BUY_VIP = new PluginMessage("messages.noPermBuyVip", "&cNo tienes permiso! &eConsigue un rango &6VIP &epara usar esto.");
    public static final PluginMessage CONSOLE_NOT_ABLE = new PluginMessage("messages.consoleNotAble", "&cEste comando sólo lo pueden usar los jugadores!");
    public static final PluginMessage COMMAND_USE = new PluginMessage("messages.commandUse", "&cUsa: &f%syntax%");
    public static final PluginMessage PLUGIN_RELOADED = new PluginMessage("messages.pluginReloaded", "&aSkywars recargado correctamente!");
    public static final PluginMessage AUTHORS = new PluginMessage("messages.authors", "&aAutores:");
    public static final PluginMessage NOT_VALID_NUMBER = new PluginMessage("messages.notValidNumber", "&cEscribe un número válido!");
    /**
     * Given as a list rather than one string; the default kept for it is whatever getMessage
     * returns as text, and toValue turns any line breaks in that text back into a list when it is
     * written to the file.
     */
    public static final PluginMessage HELP = new PluginMessage("messages.help", Arrays.asList(
            "&8&m--------------------------------",
            "&e&lSkywars &7- &fConfiguración de arenas",
            "&8&m================================"));

    // Lobby y vanish
    public static final PluginMessage LOBBY_SET = new PluginMessage("messages.lobbySet", "&aLobby establecido en: &f%loc");
    public static final PluginMessage KICKED_LOBBY_NOT_SET = new PluginMessage("messages.kickedLobbyNotSet", "&cEl mundo se descargó y no hay un lobby establecido!");
    public static final PluginMessage VANISH_ON = new PluginMessage("messages.vanishOn", "&aVanish activado, nadie puede verte.");
    public static final PluginMessage VANISH_OFF = new PluginMessage("messages.vanishOff", "&cVanish desactivado, ahora todos pueden verte.");
    public static final PluginMessage JOINED_VANISHED = new PluginMessage("messages.joinedVanished", "&aEntraste en vanish, nadie puede verte.");
    public static final PluginMessage CANT_VANISH = new PluginMessage("messages.cantVanish", "&cNo puedes usar vanish dentro de una partida!");
    public static final PluginMessage VANISHED_NOT_QUEUE = new PluginMessage("messages.vanishedNotQueue", "&cNo puedes entrar a la cola estando en vanish!");

    // Configuración de arenas
    public static final PluginMessage ALREADY_CONFIGURING = new PluginMessage("messages.alreadyConfiguring", "&cYa estás configurando la arena &e%name%&c! Termina con &e/sw setup arena save &co descártala con &e/sw setup arena dispose");
    public static final PluginMessage ARENA_ALREADY_EXISTS = new PluginMessage("messages.arenaAlreadyExists", "&cLa arena &e%name% &cya existe!");
    public static final PluginMessage ARENA_NOT_EXISTS = new PluginMessage("messages.arenaNotExists", "&cEsa arena no existe!");
    /**
     * %type% is the arena type, which ArenaSetupTest sees printed as "(solo)" or "(team)".
     */
    public static final PluginMessage ARENA_SAVED = new PluginMessage("messages.arenaSaved", "&aArena &e(%type%) &aguardada en la base de datos!");
    public static final PluginMessage ARENA_DISPOSED = new PluginMessage("messages.arenaDisposed", "&eArena descartada, no se guardó ningún cambio.");
    public static final PluginMessage MISSING_CENTER = new PluginMessage("messages.missingCenter", "&cFalta el centro de la arena! Usa &e/sw setup arena setcenter");
    public static final PluginMessage MISSING_WORLD = new PluginMessage("messages.missingWorld", "&cFalta el mundo de la arena! Usa &e/sw setup arena setworldname <world>");
    /**
     * ArenaSetupTest shows a save with a single spawn refused with this text and accepted once a
     * second addspawn is made.
     */
    public static final PluginMessage MISSING_SPAWNS = new PluginMessage("messages.missingSpawns", "&cLa arena necesita al menos dos spawns! Usa &e/sw setup arena addspawn");
    public static final PluginMessage MISSING_AUTHORS = new PluginMessage("messages.missingAuthors", "&cFaltan los autores de la arena! Usa &e/sw setup arena setauthors <...authors>");
    /**
     * Filled with whole block coordinates: breaking the block at -5 64 -5 prints "x: -5, y: 64, z:
     * -5", with no decimals.
     */
    public static final PluginMessage SETUP_CHEST_ADDED = new PluginMessage("messages.setupChestAdded", "&aCofre añadido en: &ex: %x%, y: %y%, z: %z%");
    public static final PluginMessage SETUP_CHEST_ALREADY_SET = new PluginMessage("messages.setupChestAlreadySet", "&cEse cofre ya estaba registrado!");
    public static final PluginMessage LOADED_ARENAS = new PluginMessage("messages.loadedArenas", "&aArenas cargadas:");
    public static final PluginMessage UNLOADED_ARENAS = new PluginMessage("messages.unloadedArenas", "&cArenas inhabilitadas:");

    // Kits, cofres y NPCs
    public static final PluginMessage KIT_CHOSEN = new PluginMessage("messages.kitChosen", "&aElegiste el kit: &l%kit%");
    public static final PluginMessage KIT_NOT_EXISTS = new PluginMessage("messages.kitNotExists", "&cEl kit &e%kit% &cno existe!");
    public static final PluginMessage CHEST_LOOT_SET = new PluginMessage("messages.chestLootSet", "&aTu inventario ahora es el botín de los cofres &e%type%&a!");
    public static final PluginMessage CHEST_LOOT_GET = new PluginMessage("messages.chestLootGet", "&aAquí tienes el botín de los cofres &e%type%");
    public static final PluginMessage EMPTY_INVENTORY = new PluginMessage("messages.emptyInventory", "&cTu inventario está vacío!");
    public static final PluginMessage PROBABILITY_SET = new PluginMessage("messages.probabilitySet", "&aProbabilidad establecida!");
    public static final PluginMessage NPC_CREATED = new PluginMessage("messages.npcCreated", "&aNPC de tipo &e%type% &acreado!");
    public static final PluginMessage NPC_ALREADY_EXISTS = new PluginMessage("messages.npcAlreadyExists", "&cEl NPC &e%npc% &cya existe!");
    public static final PluginMessage NPC_NOT_EXISTS = new PluginMessage("messages.npcNotExists", "&cEl NPC &e%npc% &cno existe!");
    public static final PluginMessage NPC_REMOVED = new PluginMessage("messages.npcRemoved", "&aNPC &e%npc% &aeliminado!");

    // Cola y entrada a partidas
    public static final PluginMessage QUEUE_JOINED = new PluginMessage("messages.queueJoined", "&aEntraste a la cola, cargando la partida...");
    public static final PluginMessage QUEUE_IN = new PluginMessage("messages.queueIn", "&cYa estás en una cola! Usa &e/unqueue &cpara salir.");
    public static final PluginMessage QUEUE_LEFT = new PluginMessage("messages.queueLeft", "&eSaliste de la cola.");
    public static final PluginMessage QUEUE_GAME_FOUND = new PluginMessage("messages.queueGameFound", "&aPartida encontrada! Entrando...");
    public static final PluginMessage CANT_ENTER_GAME = new PluginMessage("messages.cantEnterGame", "&cNo puedes entrar a esta partida ahora!");
    public static final PluginMessage GAME_FULL = new PluginMessage("messages.gameFull", "&cLa partida está llena!");
    public static final PluginMessage JOINED_GAME = new PluginMessage("messages.joinedGame", "&e%player% &7se unió a la partida &8(&a%count%&8/&a%max%&8)");
    public static final PluginMessage LEFT_GAME = new PluginMessage("messages.leftGame", "&e%player% &7salió de la partida &8(&a%count%&8/&a%max%&8)");
    public static final PluginMessage EXITING = new PluginMessage("messages.exiting", "&eSaliendo de la partida...");
    public static final PluginMessage NOT_IN_GAME = new PluginMessage("messages.notInGame", "&cNo estás en una partida!");
    public static final PluginMessage WAITING_PLAYERS = new PluginMessage("messages.waitingPlayers", "&eEsperando más jugadores...");
    public static final PluginMessage NOT_ENOUGH_PLAYERS = new PluginMessage("messages.notEnoughPlayers", "&cNo hay suficientes jugadores, se detuvo la cuenta atrás!");

    // Equipos
    public static final PluginMessage TEAM_FULL = new PluginMessage("messages.teamFull", "&cEse equipo está lleno!");
    public static final PluginMessage SAME_TEAM = new PluginMessage("messages.sameTeam", "&cYa estás en ese equipo!");
    public static final PluginMessage TEAM_CHANGED = new PluginMessage("messages.teamChanged", "&aCambiaste de equipo!");
    public static final PluginMessage TEAM_NOT_EXISTS = new PluginMessage("messages.teamNotExists", "&cEse equipo no existe!");
    public static final PluginMessage TEAM_NOT_CHANGE = new PluginMessage("messages.teamNotChange", "&cYa no puedes cambiar de equipo!");
    public static final PluginMessage ONLY_TEAM_SW = new PluginMessage("messages.onlyTeamSw", "&cEsto sólo funciona en Skywars por equipos!");
    public static final PluginMessage NO_FRIENDLY_FIRE = new PluginMessage("messages.noFriendlyFire", "&cNo puedes atacar a tu compañero de equipo!");

    // Votaciones
    public static final PluginMessage VOTED_FOR = new PluginMessage("messages.votedFor", "&aVotaste por &e%vote%");
    public static final PluginMessage ALREADY_VOTED = new PluginMessage("messages.alreadyVoted", "&cYa votaste en esta categoría!");

    // Partida
    public static final PluginMessage GAME_STARTING = new PluginMessage("messages.gameStarting", "&cLa partida %game% ya está comenzando!");
    public static final PluginMessage GAME_CANNOT_BE_STARTED = new PluginMessage("messages.gameCannotBeStarted", "&cLa partida %game% no se puede iniciar ahora!");
    public static final PluginMessage GAME_FORCED_TO_START = new PluginMessage("messages.gameForcedToStart", "&aUn administrador inició la partida!");
    public static final PluginMessage GAME_FORCED_TO_END = new PluginMessage("messages.gameForcedToEnd", "&cUn administrador terminó la partida!");
    /**
     * Ends in a space because a clock reading follows it on the same line, as in "Tiempo
     * transcurrido: 05:00" in GameEndTest; TIME_REMAINING below is used the same way.
     */
    public static final PluginMessage TIME_ELAPSED = new PluginMessage("messages.timeElapsed", "&eTiempo transcurrido: ");
    public static final PluginMessage TIME_REMAINING = new PluginMessage("messages.timeRemaining", "&cTiempo restante: ");
    public static final PluginMessage KILLED_RANDOMLY = new PluginMessage("messages.killedRandomly", "&cSe acabó el tiempo! Fuiste eliminado al azar.");
    public static final PluginMessage YOU_WON = new PluginMessage("messages.youWon", "&a&lGanaste la partida!");
    /**
     * Sent as a title with SOLO_WON_SUBTITLE or TEAM_WON_SUBTITLE beneath it; GameEndTest sees
     * "title: ¡VICTORIA! / Fuiste el último en pie" after a solo win.
     */
    public static final PluginMessage YOU_WON_TITLE = new PluginMessage("messages.youWonTitle", "&6&l¡VICTORIA!");
    public static final PluginMessage SOLO_WON_SUBTITLE = new PluginMessage("messages.soloWonSubtitle", "&eFuiste el último en pie");
    public static final PluginMessage TEAM_WON_SUBTITLE = new PluginMessage("messages.teamWonSubtitle", "&eTu equipo fue el último en pie");
    public static final PluginMessage THE_WINNER_IS = new PluginMessage("messages.theWinnerIs", "&aEl ganador es &e%winner%&a!");
    public static final PluginMessage TEAM_WON = new PluginMessage("messages.teamWon", "&aEl equipo &c#%team% &aganó la partida!");
    public static final PluginMessage LUCK_NEXT_TIME = new PluginMessage("messages.luckNextTime", "&eSuerte para la próxima!");

    // Selector de arenas
    public static final PluginMessage SELECTOR_ARENA_TITLE = new PluginMessage("messages.selectorArenaTitle", "&aElige un modo de juego");
    public static final PluginMessage SELECTOR_ARENA_SOLO_TITLE = new PluginMessage("messages.selectorArenaSoloTitle", "&c&lSolo");
    /**
     * The two \n breaks make reload write this default to the file as a three-item list, one item
     * per lore line, and toMessage joins them back into this same string.
     */
    public static final PluginMessage SELECTOR_ARENA_SOLO_LORE = new PluginMessage("messages.selectorArenaSoloLore", "&7Cada uno por su cuenta.\n&7El último en pie gana!\n&eClick para ver las arenas");
    public static final PluginMessage SELECTOR_ARENA_TEAM_TITLE = new PluginMessage("messages.selectorArenaTeamTitle", "&9&lEquipos");
    public static final PluginMessage SELECTOR_ARENA_TEAM_LORE = new PluginMessage("messages.selectorArenaTeamLore", "&7Juega junto a tu equipo.\n&7El último equipo en pie gana!\n&eClick para ver las arenas");
    public static final PluginMessage SOLO_SW_DISABLED = new PluginMessage("messages.soloSwDisabled", "&cSkywars solo está deshabilitado!");
    public static final PluginMessage TEAM_SW_DISABLED = new PluginMessage("messages.teamSwDisabled", "&cSkywars por equipos está deshabilitado!");

    // Scoreboards (la primera línea queda en blanco)
    public static final PluginMessage LOBBY_BOARD = new PluginMessage("messages.lobbyBoard", Arrays.asList(
            "&7%date%",
            "&r",
            "&fBienvenido al &eLobby",
            "&1",
            "&fUsa la &abrújula &fpara",
            "&fbuscar una partida",
            "&2",
            "&e¡Diviértete!"));
    /**
     * The "&r", "&1" and "&2" entries hold only a format code, so each carries no visible text yet
     * differs from the others, letting a board keep several empty-looking rows.
     */
    public static final PluginMessage WAITING_BOARD = new PluginMessage("messages.waitingBoard", Arrays.asList(
            "&7%date%",
            "&r",
            "&fMapa: &a%arena%",
            "&fJugadores: &a%players%/%maxPlayers%",
            "&1",
            "&fEstado: &e%status%",
            "&fEsperando jugadores...",
            "&2",
            "&8%gameId%"));
    public static final PluginMessage STARTING_BOARD = new PluginMessage("messages.startingBoard", Arrays.asList(
            "&7%date%",
            "&r",
            "&fMapa: &a%arena%",
            "&fJugadores: &a%players%/%maxPlayers%",
            "&1",
            "&fComienza en: &a%countdown%s",
            "&e¡Prepárate!",
            "&2",
            "&8%gameId%"));
    public static final PluginMessage GAME_BOARD = new PluginMessage("messages.gameBoard", Arrays.asList(
            "&7%date%",
            "&r",
            "&fTiempo: &a%time%",
            "&fVivos: &a%players%",
            "&fEspectadores: &7%spectators%",
            "&1",
            "&fMapa: &a%arena%",
            "&2",
            "&8%gameId%"));

    // Tablist
    public static final PluginMessage LOBBY_TABLIST_HEADER = new PluginMessage("messages.lobbyTablistHeader", "&e&lSKYWARS\n&7Bienvenido, &f%player%");
    public static final PluginMessage LOBBY_TABLIST_FOOTER = new PluginMessage("messages.lobbyTablistFooter", "&fJugadores en línea: &a%online%");
    public static final PluginMessage GAME_TABLIST_HEADER = new PluginMessage("messages.gameTablistHeader", "&e&lSKYWARS\n&fMapa: &a%game_arena% &8(%game_id%)");
    /**
     * Three lines in the file; %authors% sits alone on the last line.
     */
    public static final PluginMessage GAME_TABLIST_FOOTER = new PluginMessage("messages.gameTablistFooter", "&fEstado: &e%game_status%\n&fAutores:\n%authors%");

    // Mensajes por defecto, tomados antes de leer el archivo
    private static final Map<PluginMessage, String> DEFAULT_MESSAGES = new LinkedHashMap<>();

    static {
        // Java runs static initializers in source order, so this runs after every PluginMessage
        // field above has been built and before any reload calls setMessage on them; the map
        // therefore keeps the built-in texts, not the ones loaded from the file.
        PluginMessage.messages.forEach(message -> DEFAULT_MESSAGES.put(message, message.getMessage()));
    }

    /**
     * Read as a number by reload, 600 when the file lacks it; GameEndTest waits 11 plus 589 and
     * then 11 more time units for a game to run out with this default.
     */
    @Getter private int maxGameTime;
    @Getter private boolean editEnabled;
    @Getter private boolean deleteEnabled;
    @Getter private boolean particlesEnabled;
    @Getter private boolean soloSkywarsEnabled;
    @Getter private boolean teamSkywarsEnabled;

    /**
     * The constructor does all its loading through reload, so a freshly built loader and a
     * reloaded one hold the same values for the same file.
     */
    public ConfigLoader(Configuration configuration) {
        this.reload(configuration);
    }

    /**
     * Can be called again on a live loader; each call reads every key anew. Because the fallback
     * always comes from DEFAULT_MESSAGES rather than the current text, a key deleted from the file
     * returns to the built-in default, not to the text loaded the time before.
     */
    public void reload(Configuration configuration) {
        // Worked case: LOBBY_TABLIST_HEADER's default holds one \n, so toValue gives a two-item
        // list; if the key is missing, that list is set into the configuration and returned, and
        // toMessage joins it back with \n into the original string before setMessage stores it.
        DEFAULT_MESSAGES.forEach((message, defaultMessage) ->
                message.setMessage(toMessage(get(configuration, message.getKey(), toValue(defaultMessage)))));

        // The casts unbox whatever the file holds, so a value of another type, such as quoted text
        // where a number or boolean is expected, throws ClassCastException and stops the reload
        // partway.
        maxGameTime = (int) get(configuration, "maxGameTime", 600);
        // Edit and delete default to off; ArenaSetupTest turns them on by replacing "editEnabled:
        // false" and "deleteEnabled: false" in skywars.yml, text that exists there because this
        // call wrote the defaults.
        editEnabled = (boolean) get(configuration, "editEnabled", false);
        deleteEnabled = (boolean) get(configuration, "deleteEnabled", false);
        // Particles and both game modes default to on when their keys are missing.
        particlesEnabled = (boolean) get(configuration, "particlesEnabled", true);
        soloSkywarsEnabled = (boolean) get(configuration, "soloSkywarsEnabled", true);
        teamSkywarsEnabled = (boolean) get(configuration, "teamSkywarsEnabled", true);

        // Logged only once every message and setting has been read without an exception.
        LoggerUtils.info(this.getClass().getSimpleName() + " loaded successfully");
    }

    /**
     * Lee un valor del archivo; si falta, lo escribe con su valor por defecto.
     */
    private static Object get(Configuration configuration, String key, Object defaultValue) {
        // A missing key reads as null here, which is the only case that falls back to the default;
        // any non-null value, even one of the wrong type, is returned as it is.
        Object value = configuration.get(key);
        if (value == null) {
            // The default is written into the configuration so the file shows every key with its
            // value; the same default object is returned, so the caller sees exactly what was set.
            configuration.set(key, defaultValue);
            return defaultValue;
        }
        return value;
    }

    // Los mensajes de varias líneas se guardan como lista, una línea por elemento
    private static Object toValue(String message) {
        // The -1 limit keeps trailing empty strings: "a\n" becomes ["a", ""] instead of ["a"], so
        // a final blank line is not lost when toMessage joins the list again. Text without a break
        // stays a plain string.
        return message.contains("\n") ? Arrays.asList(message.split("\n", -1)) : message;
    }

    // Una lista se une como lo hace PluginMessage, así vuelve igual a como se escribió
    private static String toMessage(Object value) {
        // Each item goes through String.valueOf, so numbers in a list become text; an empty list
        // gives "" through orElse, and ["x", "y"] gives "x\ny".
        if (value instanceof List)
            return ((List<?>) value).stream().map(String::valueOf).reduce((s1, s2) -> s1 + '\n' + s2).orElse("");
        // Any other value, such as a number written where text was expected, is used as its string
        // form.
        return String.valueOf(value);
    }
}
