/*
 * Builds a usage message by putting the given syntax text in place of %syntax% in the configured
 * COMMAND_USE message.
 */
package net.ralrifen.minecraft.skywars.utils;

import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;

public class CommandUtils{

    public static String buildCommandHelp(String help){
        return ConfigLoader.COMMAND_USE.getMessage().replaceAll("%syntax%", help);
    }
}
