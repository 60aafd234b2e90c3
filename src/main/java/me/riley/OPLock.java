/*
 * Enabling stores the instance for getPlugin, copies the bundled config.yml out if absent, binds
 * the op, deop and oplock commands to their executors and registers the command listener; each
 * label must be declared in plugin.yml.
 */
package me.riley;

import me.riley.commands.DeopCommand;
import me.riley.commands.OPCommand;
import me.riley.commands.OPLockCommand;
import me.riley.events.ProcessCommands;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class OPLock extends JavaPlugin {

    private static OPLock plugin;

    public static OPLock getPlugin() {
        return plugin;
    }

    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        getCommand("op").setExecutor(new OPCommand());
        getCommand("deop").setExecutor(new DeopCommand());
        getCommand("oplock").setExecutor(new OPLockCommand());
        Bukkit.getPluginManager().registerEvents(new ProcessCommands(), this);
    }
}
