/*
 * Reads the database connection settings from complexify/database.toml in the Forge config
 * directory into public static fields. If the file does not exist, it is first written with
 * default values. The fields hold null or zero until loadConfig has run, so callers must run it
 * before reading them.
 */
package dev.zenrilor.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.io.File;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

public class Configuration {

    public static String DB_HOST;
    public static int DB_PORT;
    public static String DB_USERNAME;
    public static String DB_PASSWORD;
    public static String DB_NAME;

    public static void loadConfig() {
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("complexify/database.toml");
        File configFile = configPath.toFile();
        // Si le fichier n'existe pas, on le crée avec les valeurs par défaut
        if (!configFile.exists()) {
            try {
                // mkdirs creates the complexify folder first. If creating or writing the defaults
                // fails, the exception is only printed and loading still continues below.
                configFile.getParentFile().mkdirs();
                configFile.createNewFile();
                CommentedFileConfig defaultConfig = CommentedFileConfig.of(configFile);
                defaultConfig.set("database.host", "127.0.0.1");
                defaultConfig.set("database.port", 3306);
                defaultConfig.set("database.username", "root");
                defaultConfig.set("database.password", "super_secret_password");
                defaultConfig.set("database.database", "minecraft");
                defaultConfig.save();
                defaultConfig.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Une fois que le fichier existe (ou a été créé), on le charge
        FileConfig config = FileConfig.of(configFile);
        config.load();
        // Récupération des valeurs
        DB_HOST = config.getOrElse("database.host", "127.0.0.1");
        // The getOrElse defaults match the values written above, so a key missing from an edited
        // file still reads as its default.
        DB_PORT = config.getOrElse("database.port", 3306);
        DB_USERNAME = config.getOrElse("database.username", "root");
        DB_PASSWORD = config.getOrElse("database.password", "super_secret_password");
        DB_NAME = config.getOrElse("database.database", "minecraft");
        config.close();
    }
}
