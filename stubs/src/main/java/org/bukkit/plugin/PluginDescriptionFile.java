// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> authors;
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Map<String, Object>> commands;

    public PluginDescriptionFile(String name, String version, String main) {
        this.name = name;
        this.version = version;
        this.main = main;
        this.authors = Collections.emptyList();
        this.depend = Collections.emptyList();
        this.softDepend = Collections.emptyList();
        this.commands = Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        // Missing keys become the text "null" here, where Bukkit throws
        // InvalidDescriptionException for a missing name, version or main.
        this.name = String.valueOf(map.get("name"));
        this.version = String.valueOf(map.get("version"));
        this.main = String.valueOf(map.get("main"));
        this.authors = new ArrayList<>(list(map.get("authors")));
        if (map.get("author") != null) authors.add(0, String.valueOf(map.get("author")));
        this.depend = list(map.get("depend"));
        this.softDepend = list(map.get("softdepend"));
        this.commands = map.get("commands") == null ? Collections.emptyMap() : new LinkedHashMap<>((Map<String, Map<String, Object>>) map.get("commands"));
    }

    /**
     * Not in Bukkit: turns null, a list or a single value into a list of strings.
     */
    @SuppressWarnings("unchecked")
    public static List<String> list(Object value) {
        if (value == null) return Collections.emptyList();
        if (value instanceof List) return (List<String>) value;
        return Collections.singletonList(String.valueOf(value));
    }

    public String getName() { return name; }
    public String getVersion() { return version; }
    public String getMain() { return main; }
    public List<String> getAuthors() { return authors; }
    public List<String> getDepend() { return depend; }
    public List<String> getSoftDepend() { return softDepend; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
}
