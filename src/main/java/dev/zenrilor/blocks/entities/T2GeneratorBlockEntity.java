/*
 * Defines the obsidian-gem tier of the shared generator: it hands the base class its registry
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
 * Block entity for the T2 generator which burns obsidian gems.
 * Offers larger energy capacity and generation speed compared to the T1 generator.
 */
public class T2GeneratorBlockEntity extends AbstractGeneratorBlockEntity {

    public T2GeneratorBlockEntity(BlockPos pos, BlockState state) {
        // 32_000 is 3.2 times getEnergyPerFuel (32000 / 10000), and 10000 / 500 = 20 equals the
        // third value; every tier here keeps both ratios, so these three numbers are tuned
        // together.
        super(ModBlockEntities.T2_GENERATOR_BLOCK_ENTITY.get(), pos, state,
              32_000, 500, 20);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.T2_GENERATOR_BLOCK_ENTITY.get();
    }

    @Override
    protected boolean isFuel(ItemStack stack) {
        // Only this one registered item qualifies, compared by identity against the stack's
        // m_41720_ result.
        return stack.m_41720_() == ModItems.OBSIDIAN_GEM.get();
    }

    @Override
    protected int getEnergyPerFuel() {
        // each fuel item produces this amount of energy
        return 10_000;
    }

    @Override
    public Component m_5446_() {
        // A literal French string rather than a translation key, so it reads the same in every
        // client language.
        return new TextComponent("Générateur d'obsidienne");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        // Uses the base class's container data and fuel handler, so the menu shows the state this
        // block entity holds.
        return new EnergyGeneratorContainer(id, playerInventory, this, this.getContainerData(), this.getFuelHandler());
    }
}
