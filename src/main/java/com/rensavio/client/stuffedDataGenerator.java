/*
 * Fabric data-generation entrypoint, restricted to the client environment, that creates one pack
 * when data generation runs.
 */
package com.rensavio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

@Environment(EnvType.CLIENT)
public class stuffedDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		// No providers are registered on the returned pack.
		fabricDataGenerator.createPack();
	}
}
