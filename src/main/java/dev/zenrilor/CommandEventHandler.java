/*
 * Adds the shared inventory command to the server's command dispatcher each time Forge fires the
 * command registration event on the game bus.
 */
package dev.zenrilor;

import com.mojang.brigadier.CommandDispatcher;

import dev.zenrilor.commands.SharedInventoryCommand;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CommandEventHandler {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Commands exist only in the dispatcher handed over by this event, so they must be added
        // while it is being handled.
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        SharedInventoryCommand.register(dispatcher);
    }
}
