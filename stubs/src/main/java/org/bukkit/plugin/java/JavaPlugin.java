// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Map<String, Object> description;
    private Path configFile;
    private FileConfiguration config;

    public final void init(Map<String, Object> description) {
        this.description = description;
        configFile = Path.of("plugins", getLogger().getName(), "config.yml");
        ((Map<String, Object>) description.get("commands")).replaceAll((label, command) -> new Command());
    }

    public abstract void onEnable();

    public Command getCommand(String name) {
        return (Command) ((Map<?, ?>) description.get("commands")).get(name);
    }

    /**
     * A plain named logger; Bukkit's plugin logger prefixes each message with the plugin name.
     */
    public Logger getLogger() {
        return Logger.getLogger((String) description.get("name"));
    }

    public FileConfiguration getConfig() {
        if(config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * A missing file throws here; Bukkit yields an empty config backed by the jar's config.yml
     * defaults.
     */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if(!Files.exists(configFile)) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
            }
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
