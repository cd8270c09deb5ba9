// Stand-in host: runs the dedicated server as the game does — the mod loaded, the server started
// with its commands, biomes loaded, players joining and leaving, 20 ticks a second — and does
// what a player does in the world: place, use and break blocks, type commands.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class Server {
    /** The biomes the stand-in world loads, with their categories. */
    private static final Map<String, Biome.BiomeCategory> BIOMES = Map.of("plains", Biome.BiomeCategory.PLAINS,
            "desert", Biome.BiomeCategory.DESERT, "ocean", Biome.BiomeCategory.OCEAN,
            "nether_wastes", Biome.BiomeCategory.NETHER, "the_end", Biome.BiomeCategory.THEEND);
    private static final Map<String, BiomeGenerationSettingsBuilder> GENERATION = new LinkedHashMap<>();
    private static MinecraftServer server;

    private Server() {
    }

    /**
     * Loads the mod for a dedicated server in that game directory and starts the server, on the
     * calling thread, which is named "Server thread" as the game names it. Once per process.
     */
    public static synchronized MinecraftServer start(Path gameDir) {
        if (server != null) {
            return server;
        }
        Thread.currentThread().setName("Server thread");
        ModLoader.load(gameDir, Dist.DEDICATED_SERVER);
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        server.m_129892_().registerPlugin("jobs", new JobsPlugin());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        for (String name : BIOMES.keySet().stream().sorted().toList()) {
            BiomeLoadingEvent event = new BiomeLoadingEvent(new ResourceLocation(name), BIOMES.get(name));
            MinecraftForge.EVENT_BUS.post(event);
            GENERATION.put(name, event.getGeneration());
        }
        Out.print("Server started");
        return server;
    }

    public static MinecraftServer server() {
        return server;
    }

    public static ServerLevel level() {
        return server.m_129783_();
    }

    /** The generation settings a loaded biome got, by its path ("plains"). */
    public static BiomeGenerationSettingsBuilder biome(String name) {
        return GENERATION.get(name);
    }

    /** A player joins with their client, as in offline mode (the UUID comes from the name). */
    public static ServerPlayer join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, level(), uuid, name);
        player.connection = new PlayerConnection(player);
        server.m_6846_().add(player);
        Out.print(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        for (BlockPos pos : level().blockPositions()) {
            player.connection.sendBlock(pos, true);
        }
        Wire.flush();
        return player;
    }

    /** The player leaves: their open menu closes, then they log out. */
    public static void leave(ServerPlayer player) {
        if (player.f_36096_ != player.f_36095_) {
            player.m_9230_();
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_6846_().remove(player);
        player.connection = null;
        Out.print(player.m_7755_().getString() + " left the game");
        Wire.flush();
    }

    public static ClientView client(ServerPlayer player) {
        return player.connection.client();
    }

    /** One server tick: the tick event, then every block entity's ticker; then the network. */
    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent());
        level().tickBlockEntities();
        Wire.flush();
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** A line the player types, run as their command. */
    public static int command(ServerPlayer player, String line) {
        int result = server.m_129892_().m_82117_(player.m_20203_(), line);
        Wire.flush();
        return result;
    }

    /** A line typed in the server console. */
    public static int console(String line) {
        int result = server.m_129892_().m_82117_(server.m_129893_(), line);
        Wire.flush();
        return result;
    }

    /** The player takes the stack in their main hand (the selected hotbar slot). */
    public static void hold(ServerPlayer player, ItemStack stack) {
        player.m_150109_().m_6836_(player.m_150109_().f_35977_, stack);
    }

    /**
     * The player places the block item they hold at the position, from the main hand or, when it
     * holds no block, the off hand: the block and its block entity appear, the block's setPlacedBy
     * runs, the place event is posted while the hand still holds the whole stack, then one item is
     * used.
     */
    public static void place(ServerPlayer player, BlockPos pos) {
        ItemStack stack = player.m_21205_().m_41720_() instanceof BlockItem ? player.m_21205_() : player.m_21206_();
        if (!(stack.m_41720_() instanceof BlockItem item)) {
            throw new IllegalArgumentException(player.m_7755_().getString() + " holds no block: " + stack);
        }
        BlockState state = item.m_40614_().m_49966_();
        level().m_46597_(pos, state);
        state.m_60734_().m_6402_(level(), pos, state, player, stack);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level(), pos, state, player));
        stack.m_41774_(1);
        Wire.flush();
    }

    /** The player uses (right-clicks) the block at the position. */
    public static InteractionResult use(ServerPlayer player, BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        InteractionResult result = state.m_60734_().m_6227_(state, level(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        Wire.flush();
        return result;
    }

    /** The player breaks the block at the position; what dropped. Nothing when the event is canceled. */
    public static List<ItemStack> breakBlock(ServerPlayer player, BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        int dropped = level().drops.size();
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, state, player))) {
            state.m_60734_().m_5707_(level(), pos, state, player);
            level().m_7471_(pos, false);
        }
        Wire.flush();
        return new ArrayList<>(level().drops.subList(dropped, level().drops.size()));
    }

    /** Every player leaves and the server stops. */
    public static void stop() {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            leave(player);
        }
        Out.print("Server stopped");
    }
}
