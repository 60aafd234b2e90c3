/*
 * Handles the plugin's admin command for senders with oplock.use. The "reload" argument re-reads
 * the config, while no argument or any other argument just shows the version line.
 */
package me.riley.commands;

import me.riley.OPLock;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class OPLockCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!sender.hasPermission("oplock.use")) {
            String noPermission = OPLock.getPlugin().getConfig().getString("messages.no-permission");
            sender.sendMessage(ChatColor.RED + noPermission);
            return true;
        }

        if(args.length < 1) {
            sender.sendMessage(ChatColor.RED + "OPLock v1.0 by ExampleAuthor");
            return true;
        }

        if(args[0].equalsIgnoreCase("reload")) {
            // The op, deop and listener code call getConfig() on each use, so a reloaded password,
            // message or flag applies from their next run.
            OPLock.getPlugin().reloadConfig();
            sender.sendMessage(ChatColor.GREEN + "Successfully reloaded OPLock's configuration!");
            return true;
        }

        sender.sendMessage(ChatColor.RED + "OPLock v1.0 by ExampleAuthor");

        return true;
    }
}
