// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final ScheduledExecutorService serverThread = Executors.newSingleThreadScheduledExecutor();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final YamlConfiguration description =
            YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
    private JavaPlugin plugin;

    public void enable() throws Exception {
        Bukkit.server = this;
        plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        plugin.onEnable();
    }

    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Ticks become 50 ms, and unlike Bukkit, no cancellable BukkitTask is returned.
        serverThread.scheduleAtFixedRate(task, delay * 50, Math.max(1, period) * 50, TimeUnit.MILLISECONDS);
    }

    public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        runTaskTimer(plugin, () -> workers.execute(task), delay, period);
    }

    public ConsoleCommandSender getConsoleSender() {
        return System.out::println;
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        if (description.isConfigurationSection("commands." + words[0])) {
            // The boolean from onCommand is ignored here, while Bukkit shows the command's usage
            // when it is false.
            plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            sender.sendMessage("[Server] " + line);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.enable();
        Scanner console = new Scanner(System.in);
        for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop"); ) {
            server.dispatchCommand(server.getConsoleSender(), line);
        }
        server.plugin.onDisable();
        System.exit(0);
    }
}
