/*
 * Forwards every Forge server tick event to TaskManager.countTicks, and holds static fields that
 * startTickHandler overwrites with a battery, amount and player while zeroing both counters.
 */
package dev.zenrilor.blocks.entities;

import dev.zenrilor.TaskManager;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TickHandler {
	private static int tickCounter = 0;
	private static BatteryBlockEntity batteryBlockEntity;
	private static int amount;
	private static int number= 0;
	private static Player player;


	public static void startTickHandler(BatteryBlockEntity batteryBlockEntity, int amount, Player player) {
		TickHandler.batteryBlockEntity = batteryBlockEntity;
		TickHandler.amount = amount;
		TickHandler.number=0;
		TickHandler.tickCounter = 0;
		TickHandler.player=player;
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// There is no phase check, so this runs for both the start and end event of each tick.
		TaskManager.countTicks();
	}
}
