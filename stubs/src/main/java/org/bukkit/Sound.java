// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit;

public enum Sound {
    ANVIL_BREAK, BAT_DEATH, FIREWORK_TWINKLE, FIREWORK_TWINKLE2, NOTE_BASS, NOTE_BASS_GUITAR, NOTE_PLING, WITHER_DEATH
}
