/*
 * A keyed text message that registers itself in the static messages list when it is constructed.
 * Equality and hashing use only the key, so a second instance with the same key is refused.
 * Multi-line messages are joined into one string.
 */
package net.ralrifen.minecraft.skywars.loaders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PluginMessage {
    private final String key;
    private String message;

    public static final ArrayList<PluginMessage> messages = new ArrayList<>();

    protected PluginMessage(String key, String msg) {
        this.message = msg;
        this.key = key;
        // The key must be assigned before this check, because contains relies on equals comparing
        // keys.
        if (messages.contains(this))
            throw new RuntimeException("Se duplicó la entrada " + key);
        messages.add(this);

    }

    protected PluginMessage(String key, List<String> message) {
        // Lines are joined with newlines, so ["a","b"] becomes "a\nb".
        this(key, message
                .stream()
                .reduce((s1, s2) -> s1 + '\n' + s2).orElse(""));

    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PluginMessage that = (PluginMessage) o;
        return this.key.equals(that.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key);
    }

    @Override
    public String toString() {
        // Returns the text itself, so an instance can be concatenated straight into output.
        return this.message;
    }

    public String getKey() {
        return key;
    }

    /**
     * Establece el mensaje.
     *
     * @param message El nuevo mensaje.
     */
    protected void setMessage(String message) {
        this.message = message;
    }
}
