/*
 * Counts calls to countTicks and flushes the Operations cache each time the count reaches
 * SAVE_INTERVAL. The static initialiser opens the database on first load, whatever the
 * distribution.
 */
package dev.zenrilor;

import dev.zenrilor.database.Database;
import dev.zenrilor.database.Operations;

import java.sql.SQLException;

public class TaskManager {
    private static Database database;
    private static Operations operations;
    /**
     * 20 × 5 × 60 = 6000. The counter is tested before it is incremented, so the first flush comes
     * on call 6001 and each later one 6000 calls after the last.
     */
    private static final long SAVE_INTERVAL = 20*5*60;
    private static int tickCount = 0;

    static {
        try {
        database = Database.getInstance(Complexify.host, Complexify.database, Complexify.username, Complexify.password);
            operations = Operations.getInstance(database);
        } catch (SQLException | ClassNotFoundException e) {
            e.printStackTrace();
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void countTicks() {
        if (tickCount == SAVE_INTERVAL) {
            operations.flushCache();
            Complexify.LOGGER.info("Sauvegarde des inventaires effectuée.");
            tickCount = 0;
        }
        tickCount++;
    }
}
