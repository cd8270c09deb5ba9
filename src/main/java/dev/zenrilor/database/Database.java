package dev.zenrilor.database;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import dev.zenrilor.Complexify;
import dev.zenrilor.config.Configuration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Database {
    private static volatile Database instance; // Propriété statique pour stocker l'instance unique
    private HikariDataSource dataSource;
    private final String host = Configuration.DB_HOST;    // Ip du serveur MySQL
    private final String databaseName = Configuration.DB_NAME;    // Nom de la base de données
    private final String username = Configuration.DB_USERNAME;    // Nom d'utilisateur
    private final String password = Configuration.DB_PASSWORD;    // Mot de passe


    static {
        if (Configuration.DB_HOST == null) {
            Configuration.loadConfig();
        }
    }

    /**
     * The pool is created eagerly here through getDataSource.
     */
    private Database(String host, String databaseName, String username, String password) throws SQLException, ClassNotFoundException {
        this.dataSource = getDataSource();
    }

    /**
     * instance must stay volatile so double-checked locking never hands another thread a
     * half-built object. Returns null on any side other than the dedicated server.
     */
    public static Database getInstance(String host, String databaseName, String username, String password) throws SQLException, ClassNotFoundException {
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            if (instance == null) { // Vérification de l'instance unique
                synchronized (Database.class) {
                    if (instance == null) { // Double vérification pour éviter les problèmes de thread
                        instance = new Database(host, databaseName, username, password);
                    }
                }
            }
            return instance;
        }
        return null;
    }

    public HikariDataSource getDataSource() {
        if (FMLEnvironment.dist == Dist.DEDICATED_SERVER) {
            if (dataSource == null) {
                try {
                    Class.forName("com.mysql.cj.jdbc.Driver"); // Charge le driver MySQL
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                HikariConfig config = new HikariConfig();
                config.setJdbcUrl("jdbc:mysql://" + host + ":" + Configuration.DB_PORT + "/" + databaseName);
                config.setUsername(username);
                config.setPassword(password);
                config.setMaximumPoolSize(10); // Maximum de connexions dans le pool
                config.setMinimumIdle(2); // Minimum de connexions inactives
                config.setIdleTimeout(30000); // Temps d'inactivité en millisecondes avant de fermer une connexion inactive
                config.setMaxLifetime(1800000); // Durée de vie max d'une connexion (30 minutes)
                config.setConnectionTimeout(10000); // Temps d'attente pour obtenir une connexion (10 secondes)
                dataSource = new HikariDataSource(config);
                Complexify.LOGGER.info("Connected to the database.");
            } else {
                Complexify.LOGGER.info("Database connection already established.");
            }
            return dataSource; // Retourner la source de données pour l'obtention de connexions
        }
        return null;
    }

    private void connect() throws SQLException, ClassNotFoundException {
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return;
        }
        if (dataSource == null) { // Vérifiez si le pool de connexions est déjà initialisé

            Class.forName("com.mysql.cj.jdbc.Driver"); // Charge le driver MySQL
            HikariConfig config = new HikariConfig();
            config.setJdbcUrl("jdbc:mysql://" + host + ":" + Configuration.DB_PORT + "/" + databaseName);
            config.setUsername(username);
            config.setPassword(password);
            config.setMaximumPoolSize(10); // Maximum de connexions dans le pool
            config.setMinimumIdle(2); // Minimum de connexions inactives
            config.setIdleTimeout(30000); // Temps d'inactivité en millisecondes avant de fermer une connexion inactive
            config.setMaxLifetime(1800000); // Durée de vie max d'une connexion (30 minutes)
            config.setConnectionTimeout(10000); // Temps d'attente pour obtenir une connexion (10 secondes)
            dataSource = new HikariDataSource(config);
            Complexify.LOGGER.info("Connected to the database.");
        } else {
            Complexify.LOGGER.info("Database connection already established.");
        }
    }

    /**
     * Closes the whole pool. dataSource stays non-null afterwards, so getDataSource does not build
     * a new one.
     */
    public void close() throws SQLException {
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return;
        }
        if (dataSource != null && !dataSource.isClosed()) {
            dataSource.close(); // Ferme le pool de connexions
            Complexify.LOGGER.info("Database connection closed.");
        }
    }


    public void createTable() throws SQLException {
        // Every writer silently returns when the current thread is not named "Server thread".
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return;
        }
        // The key (player_id, inventory_number) allows one row per number per player.
        // inventory_size is a plain column, so each number holds one size. VARCHAR(36) fits a
        // hyphenated UUID string of 36 characters.
        String query = "CREATE TABLE IF NOT EXISTS player_inventories ("
                + "player_id VARCHAR(36) NOT NULL, "
                + "inventory_data TEXT NOT NULL, "
                + "inventory_size INT NOT NULL, "
                + "inventory_number INT NOT NULL," // Ajouter une colonne pour numéroter les inventaires
                + "PRIMARY KEY (player_id, inventory_number)" // Clé primaire composée
                + ")";
        try (Connection connection = dataSource.getConnection(); // Utilisez la source de données du pool
             PreparedStatement stmt = connection.prepareStatement(query)) {
            stmt.executeUpdate();
        }
    }


    /**
     * Inserts the seven rows only when the player has no row at all. A player with some rows gets
     * none added.
     */
    public void checkPlayer(String playerId) throws SQLException {
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return;
        }
        String query = "SELECT player_id FROM player_inventories WHERE player_id = ?";
        try (Connection connection = dataSource.getConnection(); // Utilisez la source de données du pool
             PreparedStatement stmt = connection.prepareStatement(query)) {
            stmt.setString(1, playerId);
            try (ResultSet result = stmt.executeQuery()) {
                if (!result.next()) {
                    addPlayer(playerId);
                }
            }
        }
    }

    /**
     * Inserts seven rows with empty data: numbers 1 to 6 get size 81, number 7 gets 243. With
     * auto-commit off, the batch commits all or nothing, so a duplicate key aborts all seven.
     */
    public void addPlayer(String playerId) throws SQLException {
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return;
        }
        String query = "INSERT INTO player_inventories (player_id, inventory_data, inventory_size, inventory_number) VALUES (?, '', ?, ?)";
        try (Connection connection = dataSource.getConnection(); // Utilisez la source de données du pool
             PreparedStatement stmt = connection.prepareStatement(query)) {
            connection.setAutoCommit(false);
            for (int inventoryNumber = 1; inventoryNumber <= 7; inventoryNumber++) {
                stmt.setString(1, playerId);
                if (inventoryNumber == 7) {
                    stmt.setInt(2, 243);
                } else {
                    stmt.setInt(2, 81);
                }
                stmt.setInt(3, inventoryNumber); // Numéro d'inventaire
                stmt.addBatch();
            }
            stmt.executeBatch();
            connection.commit();
            connection.setAutoCommit(true);
        }
    }

    /**
     * Matches on player and number only. inventorySize is never written, and a missing row changes
     * zero rows without an error.
     */
    public void saveInventory(String playerId, String inventoryData, int inventorySize, int inventoryNumber) throws SQLException {
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return;
        }
        String query = "UPDATE player_inventories SET inventory_data = ? WHERE player_id = ? AND inventory_number = ?";
        try (Connection connection = dataSource.getConnection(); // Utilisez la source de données du pool
             PreparedStatement stmt = connection.prepareStatement(query)) {
            stmt.setString(1, inventoryData);
            stmt.setString(2, playerId);
            stmt.setInt(3, inventoryNumber);
            stmt.executeUpdate();
        }
    }

    /**
     * inventorySize is not part of the query. Returns the stored text of the matching row, or null
     * when there is none. Unlike the writers, this has no thread check.
     */
    public String loadInventory(String playerId, int inventorySize, int inventoryNumber) throws SQLException {
        String query = "SELECT inventory_data FROM player_inventories WHERE player_id = ? AND inventory_number = ?";
        try (Connection connection = dataSource.getConnection()) { // Utilisez la source de données du pool
            try (PreparedStatement stmt = connection.prepareStatement(query)) {
                stmt.setString(1, playerId);
                stmt.setInt(2, inventoryNumber);
                try (ResultSet result = stmt.executeQuery()) {
                    if (result.next()) {
                        return result.getString("inventory_data");
                    }
                }
            }
            return null; // Retourne null si aucun inventaire n'est trouvé
        }
    }

    /**
     * inventory_number is unique per player through the key, so no map entry is overwritten.
     */
    public Map<Integer, String> loadAllInventories(String playerId) throws SQLException {

        // Charge tous les inventaires d'un joueur, indexés par numéro d'inventaire
        String query = "SELECT inventory_number, inventory_data FROM player_inventories WHERE player_id = ?";
        Map<Integer, String> inventories = new HashMap<>();
        try (Connection connection = dataSource.getConnection(); // Utilisez la source de données du pool
             PreparedStatement stmt = connection.prepareStatement(query)) {
            stmt.setString(1, playerId);
            try (ResultSet result = stmt.executeQuery()) {
                while (result.next()) {
                    int inventoryNumber = result.getInt("inventory_number");
                    String inventoryData = result.getString("inventory_data");
                    inventories.put(inventoryNumber, inventoryData);
                }
            }
        }
        return inventories;
    }


}
