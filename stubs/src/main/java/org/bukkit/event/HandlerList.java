// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.event;

// The stand-in's plugin manager keeps the handlers itself; this only marks an event type.
public class HandlerList {
}
