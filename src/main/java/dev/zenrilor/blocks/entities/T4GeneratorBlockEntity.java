/*
 * Defines the black-diamond-gem tier of the shared generator: it hands the base class its registry
 * type, three tuning values, a fuel test and the energy per fuel item, and builds an
 * EnergyGeneratorContainer from the base's container data and fuel handler.
 */
package dev.zenrilor.blocks.entities;

import dev.zenrilor.blocks.containers.EnergyGeneratorContainer;
import dev.zenrilor.blocks.entities.utils.AbstractGeneratorBlockEntity;
import dev.zenrilor.registry.ModBlockEntities;
import dev.zenrilor.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity for the T4 generator which burns black diamond gems.
 * It offers larger capacity and generation speed.
 */
public class T4GeneratorBlockEntity extends AbstractGeneratorBlockEntity {

    public T4GeneratorBlockEntity(BlockPos pos, BlockState state) {
        // 160_000 is 3.2 times getEnergyPerFuel (160000 / 50000), and 50000 / 2500 = 20 equals the
        // third value; every tier here keeps both ratios, so these numbers change together.
        super(ModBlockEntities.T4_GENERATOR_BLOCK_ENTITY.get(), pos, state,
              160_000, 2_500, 20);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.T4_GENERATOR_BLOCK_ENTITY.get();
    }

    @Override
    protected boolean isFuel(ItemStack stack) {
        // Only this one registered item qualifies, compared by identity against the stack's
        // m_41720_ result.
        return stack.m_41720_() == ModItems.BLACK_DIAMOND_GEM.get();
    }

    @Override
    protected int getEnergyPerFuel() {
        // Energy credited for each fuel item consumed.
        return 50_000;
    }

    @Override
    public Component m_5446_() {
        // A literal French string rather than a translation key.
        return new TextComponent("Générateur de diamant noir");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // Uses the base class's container data and fuel handler, so the menu shows the state this
        // block entity holds.
        return new EnergyGeneratorContainer(id, playerInventory, this, this.getContainerData(), this.getFuelHandler());
    }
}
