package altenix.net.client;

import net.fabricmc.api.ClientModInitializer;

public class AlteNixClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// All game logic runs server-side
	}
}
