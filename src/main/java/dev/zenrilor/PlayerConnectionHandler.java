/*
 * Keeps the online-player tracker and the database in step with logins and logouts. On a dedicated
 * server, the static initialiser builds Database and Operations once, using the Complexify
 * connection constants. Each login marks the player online and adds them, and each logout marks
 * them offline and removes them, both keyed by the m_142081_ value.
 */
package dev.zenrilor;

import dev.zenrilor.blocks.entities.utils.OnlinePlayerManager;
import dev.zenrilor.database.Database;
import dev.zenrilor.database.Operations;

import java.sql.SQLException;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber
public class PlayerConnectionHandler {

    private static Database database;
    private static Operations operations;

    static {
        // On any other distribution both fields stay null. A connection failure is rethrown as
        // ExceptionInInitializerError, so the class fails to load rather than run without
        // Operations.
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            try {
                database = Database.getInstance(Complexify.host, Complexify.database, Complexify.username, Complexify.password);
                operations = Operations.getInstance(database);
            } catch (SQLException | ClassNotFoundException e) {
                e.printStackTrace();
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    public PlayerConnectionHandler() throws ClassNotFoundException, SQLException {
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The tracker is updated before the database call, so it still changes if addPlayer
        // throws.
        OnlinePlayerManager.setPlayerOnline(event.getPlayer().m_142081_(), true);
        operations.addPlayer(event.getPlayer().m_142081_().toString());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        OnlinePlayerManager.setPlayerOnline(event.getPlayer().m_142081_(), false);
        operations.removePlayer(event.getPlayer().m_142081_().toString());
    }
}
