/*
 * Sixth-tier generator that fills in the hooks of AbstractGeneratorBlockEntity: tourmaline gems
 * are its only fuel, and it provides a fixed title and its menu. The parent's tick burns one gem
 * per 20-tick timer and pushes stored energy to neighbours every 20 ticks.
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

public class T6GeneratorBlockEntity extends AbstractGeneratorBlockEntity {

    public T6GeneratorBlockEntity(BlockPos pos, BlockState state) {
        // Capacity 6,400,000, output 100,000, timer 20; a 2,000,000 gem is only taken while stored
        // energy is at most 6,400,000 − 2,000,000 = 4,400,000.
        super(ModBlockEntities.T6_GENERATOR_BLOCK_ENTITY.get(), pos, state, 6400000, 100000, 20);
    }

    @Override
    protected BlockEntityType<?> getBlockEntityType() {
        return ModBlockEntities.T6_GENERATOR_BLOCK_ENTITY.get();
    }

    @Override
    protected boolean isFuel(ItemStack stack) {
        return stack.m_41720_() == ModItems.TOURMALINE_GEM.get();
    }

    @Override
    protected int getEnergyPerFuel() {
        // This is read inside the parent constructor, so it must stay a constant.
        return 2000000;
    }

    public Component m_5446_() {
        return new TextComponent("Générateur de tourmaline");
    }

    public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
        return new EnergyGeneratorContainer(id, playerInventory, this, getContainerData(), this.getFuelHandler());
    }
}
