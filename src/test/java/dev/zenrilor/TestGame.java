package dev.zenrilor;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.level.ServerPlayer;

import standin.Out;
import standin.Server;

/**
 * The game every test shares, as the README's start runs it: the mod loaded through the stand-in
 * loader and a dedicated server started, once per test run, in a game directory whose
 * database.toml names the test database and user (created by .ci/mariadb).
 */
public final class TestGame {
    public static final Path GAME_DIR;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("complexify-game");
            Path config = GAME_DIR.resolve("config/complexify/database.toml");
            Files.createDirectories(config.getParent());
            Files.writeString(config, """
                    [database]
                    host = "127.0.0.1"
                    port = 3306
                    username = "complexify"
                    password = "complexify"
                    database = "complexify_test"
                    """);
            try (Connection connection = db(); Statement statement = connection.createStatement()) {
                statement.execute("DROP TABLE IF EXISTS player_inventories");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        Server.start(GAME_DIR);
    }

    private TestGame() {
    }

    /** Starts the game if no test has yet. */
    public static void start() {
    }

    public static ServerPlayer join(String name) {
        return Server.join(name);
    }

    public static Connection db() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1/complexify_test", "complexify", "complexify");
    }

    /** The player's rows in player_inventories: inventory number to "size:data". */
    public static Map<Integer, String> rows(ServerPlayer player) throws SQLException {
        Map<Integer, String> rows = new TreeMap<>();
        try (Connection connection = db();
             PreparedStatement statement = connection.prepareStatement("SELECT inventory_number, inventory_size, inventory_data FROM player_inventories WHERE player_id = ?")) {
            statement.setString(1, player.m_142081_().toString());
            try (ResultSet result = statement.executeQuery()) {
                while (result.next()) {
                    rows.put(result.getInt(1), result.getInt(2) + ":" + result.getString(3));
                }
            }
        }
        return rows;
    }

    /** What was printed (the players told, menus and screens opened, sounds, commands) since the mark. */
    public static List<String> printedSince(int mark) {
        return new ArrayList<>(Out.since(mark));
    }
}
