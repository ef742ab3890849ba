/*
 * Starts the stub server, dispatches startimerexecute and expects the console to print the same
 * line twice, each within three seconds.
 */
package cn.miribex.startimerexecute;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.junit.Assert;
import org.junit.Test;

public class StarTimerExecuteTest {
    @Test
    public void runsTasksAndListsThem() throws Exception {
        // With no saved file, saveDefaultConfig copies the bundled /config.yml again.
        Files.deleteIfExists(Paths.get("plugins/StarTimerExecute/config.yml"));
        LinkedBlockingQueue<String> console = new LinkedBlockingQueue<>();
        Server server = new Server() {
            @Override
            public ConsoleCommandSender getConsoleSender() {
                return console::add;
            }

            @Override
            public void dispatchCommand(CommandSender sender, String line) {
                // A dispatched "fail" line throws; any other goes to the stub dispatcher.
                if (line.equals("fail")) {
                    throw new RuntimeException();
                }
                super.dispatchCommand(sender, line);
            }
        };
        server.enable();
        // With Assert::fail as sender, any message sent to it throws AssertionError.
        server.dispatchCommand(Assert::fail, "startimerexecute");
        // poll gives null after 3 s, which fails the check.
        Assert.assertEquals("a | 1 秒", console.poll(3, TimeUnit.SECONDS));
        Assert.assertEquals("a | 1 秒", console.poll(3, TimeUnit.SECONDS));
    }
}
