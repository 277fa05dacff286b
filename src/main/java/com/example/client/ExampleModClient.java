/*
 * Client entry point whose only initialization step is handing all setup to
 * HealthRenderer.register.
 */
package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		HealthRenderer.register();
	}
}
