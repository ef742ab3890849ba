/*
 * Bukkit plugin that runs console commands on a timer. In onEnable, each top-level key of the
 * config gets its own repeating task, which dispatches that key's command list as the console
 * every "time" seconds. The "async" setting chooses whether these tasks run on the scheduler's
 * async timer or the main-thread timer. onCommand lists each key with its interval. It reads the
 * static config, which only onEnable loads.
 */
package cn.miribex.startimerexecute;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class StarTimerExecute extends JavaPlugin {
    /**
     * Static so that onCommand and mkReloadConfig share the loaded configuration; it stays null
     * until onEnable runs.
     */
    public static FileConfiguration config = null;
    public static StarTimerExecute main=null;
    public Map<String,List<String>> commandList;
    private BukkitTask bukkitTask;

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders that are neither op nor console get false, which makes Bukkit show the command's
        // usage text.
        if (!sender.isOp()) {
            if (!(sender instanceof ConsoleCommandSender)) {
                return false;
            }
        }

        for (String key : config.getKeys(false)) {
            // Prints the raw seconds value, such as "backup | 300 秒", not the tick count.
            sender.sendMessage(key+" | "+config.getString(key+".time")+" 秒");
        }

        return true;
    }
    @Override
    public void onEnable() {
        try {
            if(bukkitTask!=null){
                bukkitTask.cancel();
            }
        }catch (Exception e){

        }

        this.getLogger().info(
                "\n" +
                "[示例云] 优质高性能云服务器出租\n"+
                "官网: https://www.cloud.example\n"+
                "淘宝: [图片]https://shop.example/item.htm?id=0\n"+
                "");
        // main must be set first, because the static mkReloadConfig reads the configuration
        // through it.
        main = this;
        this.saveDefaultConfig();
        this.mkReloadConfig();
        boolean async = config.getBoolean("async");
        for(String key:config.getKeys(false)) {
            List<String> commandList  = config.getStringList(key+".command");
            // configured seconds converted to server ticks
            int time  = config.getInt(key+".time")*20;
            BukkitRunnable bukkitRunnable = new BukkitRunnable() {
                @Override
                public void run() {
                    if (commandList != null) {
                        Server server = Bukkit.getServer();
                        for (String cmd : commandList) {
                            if (cmd != null && !cmd.equals("")) {
                                // Each command has its own catch, so one failing command does not
                                // stop the rest of the list or later runs.
                                try {
                                    server.dispatchCommand(server.getConsoleSender(), cmd);
                                } catch (Exception e) {
                                    StarTimerExecute.this.getLogger().info("任务名：" + key + " 报错，但不影响，会继续执行。。。");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            };
            // time is both the delay and the period, so a 300-second entry first fires after 6000
            // ticks and then every 6000 ticks.
            if (async) {
                Bukkit.getScheduler().runTaskTimerAsynchronously(this, bukkitRunnable, time, time);
            } else {
                Bukkit.getScheduler().runTaskTimer(this, bukkitRunnable, time, time);
            }
        }
    }
    @Override
    public void onDisable() {
        try {
            if(bukkitTask!=null){
                bukkitTask.cancel();
            }
        }catch (Exception e){

        }
    }
    private static void mkReloadConfig() {
        config = StarTimerExecute.main.getConfig();
    }
}
