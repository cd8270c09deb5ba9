/*
 * Registers the menu types for the network storage, network input, network output, generator and
 * battery screens under the complexify namespace. Every factory except the network storage one
 * reads a block position from the FriendlyByteBuf that Forge passes when the menu opens on the
 * client. It then fetches the block entity at that position and wraps it, together with its
 * container data, in a menu object. The side that opens the menu therefore has to write that
 * position into the buffer first. When the entity there is of an unexpected type, the factory
 * returns null instead of a menu.
 */
package dev.zenrilor.registry;

import dev.zenrilor.blocks.containers.BatteryMenu;
import dev.zenrilor.blocks.containers.EnergyGeneratorContainer;
import dev.zenrilor.blocks.containers.NetworkInputContainer;
import dev.zenrilor.blocks.containers.NetworkOutputContainer;
import dev.zenrilor.blocks.containers.NetworkStorageContainer;
import dev.zenrilor.blocks.entities.BatteryBlockEntity;
import dev.zenrilor.blocks.entities.NetworkInputBlockEntity;
import dev.zenrilor.blocks.entities.NetworkOutputBlockEntity;
import dev.zenrilor.blocks.entities.T1GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T2GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T3GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T4GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T5GeneratorBlockEntity;
import dev.zenrilor.blocks.entities.T6GeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static registry handles, filled in at class load in source order.
 */
public class ModContainers {
    /**
     * Declared first so that the fields below, which call register during static initialization,
     * find it non-null.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "complexify");

    /**
     * Uses the plain MenuType constructor, whose factory receives only the window id and the
     * inventory. No buffer is read, so NetworkStorageContainer must build itself from those two
     * values alone.
     */
    public static final RegistryObject<MenuType<NetworkStorageContainer>> NETWORK_STORAGE_CONTAINER =
        CONTAINERS.register("network_storage", () -> new MenuType<>(NetworkStorageContainer::new));

    public static final RegistryObject<MenuType<NetworkInputContainer>> NETWORK_INPUT_CONTAINER =
        CONTAINERS.register("network_input", () -> IForgeMenuType.create((windowId, inv, data) -> {
            // The position must be the first value read from data, matching what the opener wrote;
            // a buffer without it fails on this read.
            BlockPos pos = data.m_130135_();
            // m_7702_, reached through inv's f_35978_ and then f_19853_, yields the BlockEntity at
            // pos. instanceof is false for null, so a missing entity also ends in return null.
            BlockEntity tileEntity = inv.f_35978_.f_19853_.m_7702_(pos);
            // The pattern variable binds the typed entity only on a match, which lets the menu
            // call getContainerData() without a cast.
            if (tileEntity instanceof NetworkInputBlockEntity networkInputTE) {
                return new NetworkInputContainer(windowId, inv, networkInputTE, networkInputTE.getContainerData());
            }
            return null;
        }));

    public static final RegistryObject<MenuType<NetworkOutputContainer>> NETWORK_OUTPUT_CONTAINER =
        CONTAINERS.register("network_output", () -> IForgeMenuType.create((windowId, inv, data) -> {
            // Same lookup as the input menu; the two differ only in their block entity and
            // container types.
            BlockPos pos = data.m_130135_();
            BlockEntity tileEntity = inv.f_35978_.f_19853_.m_7702_(pos);
            if (tileEntity instanceof NetworkOutputBlockEntity networkOutputTE) {
                return new NetworkOutputContainer(windowId, inv, networkOutputTE, networkOutputTE.getContainerData());
            }
            return null;
        }));

    // Registering Energy Generators
    public static final RegistryObject<MenuType<EnergyGeneratorContainer>> ENERGY_GENERATOR_CONTAINER =
        CONTAINERS.register("energy_generator", () -> IForgeMenuType.create((windowId, inv, data) -> {
            BlockPos pos = data.m_130135_();
            // One menu type serves all six tiers. The tiers are tested from T1 upward and the
            // first instanceof that matches decides; each branch passes its own container data and
            // fuel handler to the same EnergyGeneratorContainer constructor.
            BlockEntity tileEntity = inv.f_35978_.f_19853_.m_7702_(pos);
            // Check for T1 Generator
            if (tileEntity instanceof T1GeneratorBlockEntity t1GeneratorTE) {
                return new EnergyGeneratorContainer(windowId, inv, t1GeneratorTE, t1GeneratorTE.getContainerData(), t1GeneratorTE.getFuelHandler());
            }
            // Check for T2 Generator
            else if (tileEntity instanceof T2GeneratorBlockEntity t2GeneratorTE) {
                return new EnergyGeneratorContainer(windowId, inv, t2GeneratorTE, t2GeneratorTE.getContainerData(), t2GeneratorTE.getFuelHandler());
            }
            // Check for T3 Generator
            else if (tileEntity instanceof T3GeneratorBlockEntity t3GeneratorTE) {
                return new EnergyGeneratorContainer(windowId, inv, t3GeneratorTE, t3GeneratorTE.getContainerData(), t3GeneratorTE.getFuelHandler());
            }
            // Check for T4 Generator
            else if (tileEntity instanceof T4GeneratorBlockEntity t4GeneratorTE) {
                return new EnergyGeneratorContainer(windowId, inv, t4GeneratorTE, t4GeneratorTE.getContainerData(), t4GeneratorTE.getFuelHandler());
            }
            // Check for T5 Generator
            else if (tileEntity instanceof T5GeneratorBlockEntity t5GeneratorTE) {
                return new EnergyGeneratorContainer(windowId, inv, t5GeneratorTE, t5GeneratorTE.getContainerData(), t5GeneratorTE.getFuelHandler());
            }
            // Check for T6 Generator
            else if (tileEntity instanceof T6GeneratorBlockEntity t6GeneratorTE) {
                // A seventh tier would need another branch here as well as its block in ModBlocks;
                // without the branch its menu comes back null.
                return new EnergyGeneratorContainer(windowId, inv, t6GeneratorTE, t6GeneratorTE.getContainerData(), t6GeneratorTE.getFuelHandler());
            }

            // Return null if no valid tile entity is found
            return null;
        }));

    // Registering Battery Menu
    public static final RegistryObject<MenuType<BatteryMenu>> BATTERY_CONTAINER =
        CONTAINERS.register("battery", () -> IForgeMenuType.create((windowId, inv, data) -> {
            // Fails fast with a clear message when no buffer is given. The other factories have no
            // such check and would instead throw a NullPointerException at their first read from
            // data.
            if (data == null) {
                throw new IllegalStateException("Received null FriendlyByteBuf for BatteryMenu!");
            }
            
            BlockPos pos = data.m_130135_();
            BlockEntity tileEntity = inv.f_35978_.f_19853_.m_7702_(pos);

            // As with the other menus, getContainerData() supplies the values the menu tracks; any
            // other entity type at pos gives null.
            if (tileEntity instanceof BatteryBlockEntity batteryTE) {
                return new BatteryMenu(windowId, inv, batteryTE, batteryTE.getContainerData());
            }

            return null;
        }));

}
