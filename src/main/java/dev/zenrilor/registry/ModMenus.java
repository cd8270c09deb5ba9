/*
 * Registers the mod's menu types under the complexify namespace through one DeferredRegister, so
 * each type exists only after MENUS is attached to the mod event bus and registration runs. Each
 * entry wraps a factory in IForgeMenuType.create, which gets a window id, the player inventory and
 * an extra data buffer. The shared-inventory factories ignore the buffer and back their menu with
 * a new ItemStackHandler. The collection-box factory instead reads a BlockPos from the buffer and
 * binds the menu to the block entity found there.
 */
package dev.zenrilor.registry;

import dev.zenrilor.Complexify;
import dev.zenrilor.blocks.containers.BigSharedInventoryMenu;
import dev.zenrilor.blocks.containers.CollectionBoxContainer10K;
import dev.zenrilor.blocks.containers.SharedInventoryMenu;
import dev.zenrilor.blocks.containers.SharedInventoryMenu1;
import dev.zenrilor.blocks.containers.SharedInventoryMenu2;
import dev.zenrilor.blocks.containers.SharedInventoryMenu3;
import dev.zenrilor.blocks.containers.SharedInventoryMenu4;
import dev.zenrilor.blocks.containers.SharedInventoryMenu5;
import dev.zenrilor.blocks.containers.SharedInventoryMenu6;
import dev.zenrilor.blocks.containers.SharedInventoryMenu7;
import dev.zenrilor.blocks.entities.CollectionBoxEntity10K;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    /**
     * The RegistryObject fields below can be resolved with get() only after this register has been
     * added to the mod event bus and registration has run.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.CONTAINERS, "complexify");

    /**
     * Each factory call makes a new, empty 54-slot handler, so this menu gets its own storage
     * rather than any block's, and 54 fixes its slot count.
     */
    public static final RegistryObject<MenuType<SharedInventoryMenu>> SHARED_INVENTORY_MENU_54 = MENUS.register("shared_inventory_menu_54",
            () -> IForgeMenuType.create((id, inventory, data) -> {
                // Logged at warn level on every factory call, not once when the type is
                // registered.
                Complexify.LOGGER.warn("Registering menu: shared_inventory_menu");
                return new SharedInventoryMenu(id, inventory, new ItemStackHandler(54));
            })
    );

    public static final RegistryObject<MenuType<BigSharedInventoryMenu>> SHARED_INVENTORY_MENU_81 = MENUS.register("shared_inventory_menu_81",
            () -> IForgeMenuType.create((id, inventory, data) -> {
                Complexify.LOGGER.warn("Creating menu on server side: shared_inventory_menu");
                return new BigSharedInventoryMenu(id, inventory, new ItemStackHandler(81));
            })
    );

    /**
     * Menus 1 through 7 all take an 81-slot handler and ignore the data buffer, so they differ
     * only in menu class and registry name.
     */
    public static final RegistryObject<MenuType<SharedInventoryMenu1>> SHARED_INVENTORY_MENU_1 = MENUS.register("shared_inventory_menu_1",
            () -> IForgeMenuType.create((id, inventory, data) -> new SharedInventoryMenu1(id, inventory, new ItemStackHandler(81)))
    );
    public static final RegistryObject<MenuType<SharedInventoryMenu2>> SHARED_INVENTORY_MENU_2 = MENUS.register("shared_inventory_menu_2",
            () -> IForgeMenuType.create((id, inventory, data) -> new SharedInventoryMenu2(id, inventory, new ItemStackHandler(81)))
    );

    public static final RegistryObject<MenuType<SharedInventoryMenu3>> SHARED_INVENTORY_MENU_3 = MENUS.register("shared_inventory_menu_3",
            () -> IForgeMenuType.create((id, inventory, data) -> new SharedInventoryMenu3(id, inventory, new ItemStackHandler(81)))
    );
    public static final RegistryObject<MenuType<SharedInventoryMenu4>> SHARED_INVENTORY_MENU_4 = MENUS.register("shared_inventory_menu_4",
            () -> IForgeMenuType.create((id, inventory, data) -> new SharedInventoryMenu4(id, inventory, new ItemStackHandler(81)))
    );

    public static final RegistryObject<MenuType<SharedInventoryMenu5>> SHARED_INVENTORY_MENU_5 = MENUS.register("shared_inventory_menu_5",
            () -> IForgeMenuType.create((id, inventory, data) -> new SharedInventoryMenu5(id, inventory, new ItemStackHandler(81)))
    );
    public static final RegistryObject<MenuType<SharedInventoryMenu6>> SHARED_INVENTORY_MENU_6 = MENUS.register("shared_inventory_menu_6",
            () -> IForgeMenuType.create((id, inventory, data) -> new SharedInventoryMenu6(id, inventory, new ItemStackHandler(81)))
    );

    public static final RegistryObject<MenuType<SharedInventoryMenu7>> SHARED_INVENTORY_MENU_7 = MENUS.register("shared_inventory_menu_7",
            () -> IForgeMenuType.create((id, inventory, data) -> new SharedInventoryMenu7(id, inventory, new ItemStackHandler(81)))
    );

    public static final RegistryObject<MenuType<CollectionBoxContainer10K>> COLLECTION_BOX_MENU_10K = MENUS.register("collection_box_menu_10k",
            () -> IForgeMenuType.create((id, inventory, data) -> {
                // The opener has to have written this position into the extra data, because the
                // menu is bound to whatever block entity sits there rather than to a new handler.
                BlockPos pos = data.m_130135_();
                // Casting a null lookup result passes null on to the menu, while a block entity of
                // another type throws ClassCastException.
                CollectionBoxEntity10K tileEntity = (CollectionBoxEntity10K) inventory.f_35978_.f_19853_.m_7702_(pos);
                return new CollectionBoxContainer10K(id, inventory, tileEntity);
            }));
}
