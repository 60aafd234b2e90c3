/*
 * Removes operator status from a named online player only after the sender holds the "*"
 * permission and supplies the configured op password; each failed check sends a message and stops.
 * On a wrong password, a player sender is kicked when the config's kick-if-wrong flag is set, and
 * any other sender is just told the password is wrong.
 */
package me.riley.commands;

import me.riley.OPLock;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DeopCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!sender.hasPermission("*")) {
            String noPermission = OPLock.getPlugin().getConfig().getString("messages.no-permission");
            sender.sendMessage(ChatColor.RED + noPermission);
            return true;
        }

        if(args.length < 2) {
            sender.sendMessage(ChatColor.RED + "Usage: /deop <player> <password>");
            return true;
        }

        String playerName = args[0];
        String givenPassword = args[1];

        // The password is compared ignoring case, so typing "Secret" matches a configured
        // "secret".
        if(!OPLock.getPlugin().getConfig().getString("op-password").equalsIgnoreCase(givenPassword)) {
            boolean kickUser = OPLock.getPlugin().getConfig().getBoolean("kick-if-wrong");
            String kickMessage = OPLock.getPlugin().getConfig().getString("messages.kick-message");
            // Console and other non-player senders cannot be kicked, so they always get the chat
            // message instead.
            if(sender instanceof Player && kickUser) {
                ((Player) sender).kickPlayer(ChatColor.translateAlternateColorCodes('&', kickMessage));
            } else {
                sender.sendMessage(ChatColor.RED + "That password is incorrect!");
            }
            return true;
        }

        // Only online players are found, and null means no online player matched the name.
        OfflinePlayer p = Bukkit.getPlayer(playerName);

        if(p == null) {
            sender.sendMessage(ChatColor.RED + "That player doesn't exist!");
            return true;
        }

        p.setOp(false);

        sender.sendMessage(ChatColor.GREEN + "Successfully de-opped that player!");

        // Returning true on every path keeps Bukkit from also sending the command's registered
        // usage text.
        return true;
    }
}
