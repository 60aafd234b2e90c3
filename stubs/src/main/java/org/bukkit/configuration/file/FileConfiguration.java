// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Object values;

    public FileConfiguration(Object values) {
        this.values = values;
    }

    public String getString(String path) {
        Object value = values;
        for(String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        // A quoted "true" string counts as true here; Bukkit's getBoolean needs an actual boolean
        // value.
        return Boolean.parseBoolean(getString(path));
    }
}
