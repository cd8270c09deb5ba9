package dev.zenrilor.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.entities.utils.NetworkStorageHandler;
import dev.zenrilor.config.Configuration;
import dev.zenrilor.database.Database;
import dev.zenrilor.provider.SharedInventoryProvider;

import java.sql.SQLException;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

public class SharedInventoryCommand {

    private static Database database;

    static {
        try {
            database = Database.getInstance(Configuration.DB_HOST, Configuration.DB_NAME, Configuration.DB_USERNAME, Configuration.DB_PASSWORD);
        } catch (SQLException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate hides both commands from sources whose m_81373_ is not a
        // ServerPlayer.
        dispatcher.register(Commands.m_82127_("inv54")
                .requires(source -> source.m_81373_() instanceof ServerPlayer)
                .executes(SharedInventoryCommand::openInventory54));
        dispatcher.register(Commands.m_82127_("inv81")
                .requires(source -> source.m_81373_() instanceof ServerPlayer)
                .executes(SharedInventoryCommand::openInventory81));
    }

    /**
     * playerId must be a UUID string, or UUID.fromString throws IllegalArgumentException. On any
     * thread not named "Server thread" it logs and returns without opening anything.
     */
    public static void openInventory54By(String playerId) {
        Complexify.LOGGER.warn("openInventory54By avant check Thread : " + playerId);
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("OpenInventory54By à partir d'un thread client! Abandon.");
            return;
        }
        Complexify.LOGGER.warn("openInventory54By après check Thead : " + playerId);
        UUID playerUUID = UUID.fromString(playerId);
        MinecraftServer server = Complexify.getServerInstance();
        ServerPlayer player = server.m_6846_().m_11259_(playerUUID);
        player.m_6352_(new TextComponent("Ouverture de votre inventaire virtuel..."), playerUUID);
        ItemStackHandler inventory = NetworkStorageHandler.loadNetworkStorageInventory(playerUUID.toString(), 54, 1);
        if (inventory == null) return; // Stockage illisible : rien n'est ouvert, pour que rien ne l'écrase
        // The extra data carries the slot count as a single int. The client side must read exactly
        // one int here, in this order.
        NetworkHooks.openGui(player, new SharedInventoryProvider(inventory, 54, 1), buffer -> buffer.writeInt(inventory.getSlots()));
    }


    // Méthode pour ouvrir un inventaire de 54 cases
    private static int openInventory54(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Returns 0 to Brigadier when run off the server thread, and 1 once the inventory has been
        // handled.
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return 0;
        }
        ServerPlayer player = context.getSource().m_81375_();
        int inventorySize = 54; // Taille de l'inventaire à ouvrir
        Complexify.LOGGER.warn("SharedInventoryCommand: Opening inventory for player: " + player.m_7755_().getString());
        // Les 54 cases montrent le début du stockage réseau 1, ouvert à sa taille de 81 comme sa
        // ligne en base : une seule copie ouverte, celle que /inv81 et les blocs réseau utilisent
        NetworkStorageHandler.openNetworkStorageInventory(player.m_142081_().toString(), 81, 1, inventorySize);
        return 1;
    }

    private static int openInventory81(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        if (!Thread.currentThread().getName().equals("Server thread")) {
            Complexify.LOGGER.error("Database access attempted on client thread! Aborting.");
            return 0;
        }
        ServerPlayer player = context.getSource().m_81375_();
        int inventorySize = 81; // Taille de l'inventaire à ouvrir
        Complexify.LOGGER.warn("SharedInventoryCommand: Opening inventory for player: " + player.m_7755_().getString());
        // The GUI opens only when f_46443_ is false, but the command still returns 1 otherwise.
        if (!player.f_19853_.f_46443_) {
            // Ouvrir le stockage réseau 1, dont ce menu est la vue : sa copie ouverte est celle que
            // les blocs réseau remplissent et vident
            NetworkStorageHandler.openNetworkStorageInventory(player.m_142081_().toString(), inventorySize, 1);
        }
        return 1;
    }


    /**
     * Reads row number 1 whatever inventorySize is. It returns the parsed tag, or an empty
     * CompoundTag when the row is missing, its data is null, or anything throws. That includes a
     * parse failure or a failure in the deserializeNBT call just below.
     */
    private static CompoundTag loadPlayerInventory(String playerId, int inventorySize) {
        try {
            // Récupérer les données de l'inventaire depuis la base de données
            String inventoryData = database.loadInventory(playerId, inventorySize, 1);
            ItemStackHandler inventory = new ItemStackHandler(inventorySize);
            if (inventoryData != null) {
                // Deserialize les données NBT de la base de données
                CompoundTag nbt = TagParser.m_129359_(inventoryData);
                inventory.deserializeNBT(nbt);
                // Retourner le CompoundTag contenant les données sérialisées
                return nbt;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CompoundTag(); // Retourner un CompoundTag vide si aucune donnée n'a pu être chargée
    }


    /**
     * Always writes inventory number 1. Database.saveInventory only UPDATEs an existing row, so
     * with no row nothing is stored. SQL errors are printed, not rethrown.
     */
    public static void savePlayerInventory(String playerId, ItemStackHandler inventory, int inventorySize) throws ClassNotFoundException {
        try {
            // Sérialiser l'inventaire en NBT
            CompoundTag nbt = inventory.serializeNBT();
            // The text form must stay parseable by the TagParser call in loadPlayerInventory,
            // since that is how it is read back.
            String inventoryData = nbt.toString();
            // Sauvegarder les données dans la base de données
            database.saveInventory(playerId, inventoryData, inventorySize, 1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
