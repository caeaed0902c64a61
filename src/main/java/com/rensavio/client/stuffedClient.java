/*
 * Fabric client entrypoint, loaded only on the client, whose initialization hook performs no
 * setup.
 */
package com.rensavio.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class stuffedClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
