// The example host: plays the game's part for the mod. It loads the mod through the stand-in loader,
// starts a dedicated server in the game directory (MariaDB as config/complexify/database.toml says),
// lets one player join with their client, and runs each line typed on standard input as that
// player's command, 20 ticks a second, until the input ends.
package standin.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.server.level.ServerPlayer;

import standin.Server;

public class ExampleHost {
    private static final String END = "\u0000end";

    public static void main(String[] args) throws InterruptedException {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run");
        String name = args.length > 1 ? args[1] : "Steve";
        Server.start(gameDir);
        ServerPlayer player = Server.join(name);
        System.out.println("Each line is run as " + name + "'s command (e.g. inv81); end the input to stop.");

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(END);
        }, "Console reader");
        reader.setDaemon(true);
        reader.start();

        while (true) {
            long start = System.nanoTime();
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line.equals(END)) {
                    Server.stop();
                    System.exit(0);
                }
                if (!line.isBlank()) {
                    Server.command(player, line.strip());
                }
            }
            Server.tick();
            long left = 50 - (System.nanoTime() - start) / 1_000_000;
            if (left > 0) {
                Thread.sleep(left);
            }
        }
    }
}
