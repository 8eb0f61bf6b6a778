// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a keyed store to extend.
package net.ralrifen.minecraft.balberith.lib.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractDataMap<K, V> {
    private final Map<K, V> data = new LinkedHashMap<>();

    public boolean contains(K key) {
        return data.containsKey(key);
    }

    public V get(K key) {
        return data.get(key);
    }

    public void set(K key, V value) {
        data.put(key, value);
    }

    public void delete(K key) {
        data.remove(key);
    }

    // A copy: callers may change the map while going through it.
    public Collection<V> getValues() {
        return new ArrayList<>(data.values());
    }
}
