/*
 * Checks every command a player types before it runs and blocks the namespaced vanilla op and deop
 * commands. For players with oplock.logcommands it logs the command with any op or deop password
 * masked. When show-ops-commands is on and the issuer is an operator, that masked line also goes
 * to online players with oplock.seecommands.
 */
package me.riley.events;

import me.riley.OPLock;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ProcessCommands implements Listener {

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        String command = event.getMessage();
        String baseCommand = command.split(" ")[0];

        if(baseCommand.equalsIgnoreCase("/minecraft:op") || baseCommand.equalsIgnoreCase("/minecraft:deop")) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou can't use minecraft's op command!"));
            // Cancelling only stops the command from running; the method carries on, so a blocked
            // attempt is still logged below.
            event.setCancelled(true);
        }

        if(player.hasPermission("oplock.logcommands")) {
            // Hide the password argument of /op and /deop before logging or broadcasting
            String logged = command;
            String[] parts = command.split(" ");
            // For example, "/op Steve pass" is logged as "/op Steve ****", while "/op Steve" has
            // only two parts and is logged as typed.
            if((baseCommand.equalsIgnoreCase("/op") || baseCommand.equalsIgnoreCase("/deop")) && parts.length > 2) {
                logged = parts[0] + " " + parts[1] + " ****";
            }

            OPLock.getPlugin().getLogger().info("Command " + logged + " issued by " + player.getName());

            if(OPLock.getPlugin().getConfig().getBoolean("show-ops-commands")) {
                // Only commands from operators are broadcast; other players' commands go to the
                // server log alone.
                if(player.isOp()) {
                    for(Player p : Bukkit.getOnlinePlayers()) {
                        if(p.hasPermission("oplock.seecommands")) {
                            p.sendMessage(ChatColor.RED + "Command " + logged + " issued by " + player.getName());
                        }
                    }
                }
            }
        }
    }
}
