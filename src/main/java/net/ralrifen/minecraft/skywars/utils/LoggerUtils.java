/*
 * Each method joins the shared prefix, a level label with its own & colour codes and the message
 * into one string. It then sends that string to the console through MessageSender.
 */
package net.ralrifen.minecraft.skywars.utils;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;

/**
 * Utility class for the bukkit logger
 */
public final class LoggerUtils {
    private static final String PREFIX = "&f[Skywars] ";
    private LoggerUtils(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
    public static void warning(String msg){
        MessageSender.sendToConsole(PREFIX + "&eWARN: &f" + msg);
    }
    public static void info(String msg){
        MessageSender.sendToConsole(PREFIX + "&aINFO: &f" + msg);
    }
    public static void error(String msg){
        // Unlike the other levels, errors colour the message text itself with &c instead of &f.
        MessageSender.sendToConsole(PREFIX + "&4ERROR: &c" + msg);
    }
}
