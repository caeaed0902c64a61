package com.rensavio;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;

public class RequestCommand {
    /**
     * Registers /request <text>, logged and answered as IssueCommand does for issues.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        IssueCommand.register(dispatcher, "request", "Request");
    }
}
