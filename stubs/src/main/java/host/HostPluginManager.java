// Stand-in server (stubs/): plugins and their event handlers. An event reaches every handler whose parameter
// type it is an instance of, in EventPriority order; cancellation is seen by the later handlers.
package host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps plugins and handlers in two flat lists. Unlike Bukkit's manager, registerEvents here
 * accepts listeners of a plugin that is not enabled, where Bukkit throws. getPlugin here matches
 * names ignoring case, where Bukkit looks up the exact name.
 */
public class HostPluginManager implements PluginManager {
    private final Server server;
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public HostPluginManager(Server server) {
        this.server = server;
    }

    public void add(Plugin plugin) {
        plugins.add(plugin);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        Set<Method> methods = new LinkedHashSet<>();
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                        && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        methods.forEach(m -> handlers.add(new Handler(listener, m, plugin)));
        handlers.sort(Comparator.comparing(h -> h.annotation.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event) || !handler.plugin.isEnabled()) continue;
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.print("console", "Could not pass event " + event.getEventName() + " to " + handler.plugin.getName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        server.print("console", "[" + plugin.getName() + "] Disabling " + plugin.getName());
        try {
            // An exception from onDisable still runs the cleanup below and then reaches the
            // caller, whereas Bukkit catches and logs it.
            plugin.onDisable();
        } finally {
            callEvent(new PluginDisableEvent(plugin));
            ((JavaPlugin) plugin).setEnabled(false);
            handlers.removeIf(h -> h.plugin == plugin);
            server.getScheduler().cancelTasks(plugin);
        }
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final Plugin plugin;
        final EventHandler annotation;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
            this.annotation = method.getAnnotation(EventHandler.class);
        }
    }
}
