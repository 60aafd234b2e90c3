// Stand-in for the Bukkit API; main stands in for a Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Map<String, Player> players;
    private static PluginManager pluginManager;

    public static Player getPlayer(String name) {
        // Exact, case-insensitive name match only; Bukkit's getPlayer also falls back to a player
        // whose name starts with the given text.
        return players.get(name.toLowerCase());
    }

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void main(String[] args) throws Exception {
        players = new LinkedHashMap<>();
        pluginManager = new PluginManager();
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(description);
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" /", 2);
            CommandSender sender = new Sender();
            if(line.startsWith("join ")) {
                Online player = new Online();
                player.name = line.substring(5);
                player.op = false;
                players.put(player.name.toLowerCase(), player);
                continue;
            }
            if(words.length > 1 && getPlayer(words[0]) != null) {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(getPlayer(words[0]), "/" + words[1]);
                pluginManager.callEvent(event);
                if(event.isCancelled()) {
                    continue;
                }
                sender = event.getPlayer();
                line = words[1];
            }
            words = line.split(" ");
            Command command = plugin.getCommand(words[0].toLowerCase());
            if(command != null) {
                // The executor's boolean result is ignored here; Bukkit sends the command's usage
                // text when it returns false.
                command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            }
        }
    }

    private static class Sender implements CommandSender {

        String name = "CONSOLE";
        boolean op = true;

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            System.out.println("[to " + name + "] " + message);
        }

        /**
         * The permission name is ignored and every node follows the op flag; Bukkit checks actual
         * permissions.
         */
        public boolean hasPermission(String name) {
            return op;
        }

        public boolean isOp() {
            return op;
        }

        public void setOp(boolean value) {
            op = value;
        }
    }

    private static class Online extends Sender implements Player {

        public void kickPlayer(String message) {
            System.out.println("[kick " + name + "] " + message);
            players.remove(name.toLowerCase());
        }
    }
}
