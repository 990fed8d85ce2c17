package lorvodex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_5498;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lorvodex.entity.BiplaneEntity;
import lorvodex.entity.BiplaneEntityRenderer;
import lorvodex.entity.BiplaneHud;
import lorvodex.entity.DropTntPayload;

@Environment(EnvType.CLIENT)
public class ThunderDropBiplaneClient implements ClientModInitializer {
	private static final Logger LOGGER = LoggerFactory.getLogger("ThunderDropBiplaneClient");
	private static class_5498 savedPerspective = null;
	private static boolean wasRiding = false;
	private static boolean wasUsePressed = false;
	
	@Override
	public void onInitializeClient() {
		LOGGER.info("Initializing Thunder Drop Biplane client...");
		
		// Register color providers for all model blocks
		// tintIndex -1 yields white (no tinting); other indices are returned as the color
		for (var block : ThunderDropBiplane.MODEL_BLOCKS.values()) {
			ColorProviderRegistry.BLOCK.register(
				(state, world, pos, tintIndex) -> tintIndex == -1 ? 0xFFFFFF : tintIndex,
				block
			);
		}
	
		// Register entity renderer
		EntityRendererRegistry.register(
			ThunderDropBiplane.BIPLANE_ENTITY_TYPE,
			BiplaneEntityRenderer::new
		);
		
		// Register HUD renderer
		HudRenderCallback.EVENT.register(new BiplaneHud());
		
		// Register client tick event for third person camera and TNT dropping
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.field_1724 == null) return;
			
			// Check if riding biplane
			boolean riding = client.field_1724.method_5854() instanceof BiplaneEntity;
			
			// Acts only on the change from not riding to riding, so a perspective the player
			// chooses mid-flight is left alone until they dismount.
			if (riding && !wasRiding) {
				// Just started riding - save perspective and switch to third person
				savedPerspective = client.field_1690.method_31044();
				if (savedPerspective != class_5498.field_26665) {
					client.field_1690.method_31043(class_5498.field_26665);
				}
			} else if (!riding && wasRiding) {
				// Just stopped riding - restore perspective
				if (savedPerspective != null) {
					client.field_1690.method_31043(savedPerspective);
					savedPerspective = null;
				}
			}
			wasRiding = riding;
			
			// Handle TNT dropping
			if (riding) {
				boolean usePressed = client.field_1690.field_1904.method_1434();
				// Edge detection sends one packet per press instead of one per tick while the key
				// is held.
				if (usePressed && !wasUsePressed) {
					// Send packet to server to drop TNT
					ClientPlayNetworking.send(
						new DropTntPayload()
					);
				}
				wasUsePressed = usePressed;
			} else {
				// Reset while not riding, so a key held while mounting does not count as a new
				// press.
				wasUsePressed = false;
			}
		});
		
		LOGGER.info("Thunder Drop Biplane client initialized!");
	}
}
