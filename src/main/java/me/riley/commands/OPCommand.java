/*
 * Grants operator status to a named online player after the same "*" permission and op-password
 * checks as the deop command. Here a wrong password only produces a chat message and never a kick.
 */
package me.riley.commands;

import me.riley.OPLock;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class OPCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!sender.hasPermission("*")) {
            String noPermission = OPLock.getPlugin().getConfig().getString("messages.no-permission");
            sender.sendMessage(ChatColor.RED + noPermission);
            return true;
        }

        // Both the target name and the password are required, and any arguments after the second
        // are ignored.
        if(args.length < 2) {
            sender.sendMessage(ChatColor.RED + "Usage: /op <player> <password>");
            return true;
        }

        String playerName = args[0];
        String givenPassword = args[1];

        if(!OPLock.getPlugin().getConfig().getString("op-password").equalsIgnoreCase(givenPassword)) {
            sender.sendMessage(ChatColor.RED + "That password is incorrect!");
            return true;
        }

        // Null means no online player matched the name, which ends the command below without
        // changing anyone.
        OfflinePlayer p = Bukkit.getPlayer(playerName);

        if(p == null) {
            sender.sendMessage(ChatColor.RED + "That player doesn't exist!");
            return true;
        }

        p.setOp(true);

        sender.sendMessage(ChatColor.GREEN + "Successfully opped that player!");

        return true;
    }
}
