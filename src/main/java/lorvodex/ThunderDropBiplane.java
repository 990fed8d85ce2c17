/*
 * Registers a biplane mod's content at startup: a sound and an entity type in static fields, then
 * a network handler and a set of blocks built from a JSON structure file in onInitialize.
 * loadStructure reads the classpath JSON and turns each entry into a registered block with its own
 * collision shape. It records each block in MODEL_BLOCKS by name and in STRUCTURE_PLACEMENTS with
 * its offset. The first entry also becomes MAIN_BLOCK and gets a registered item. The client
 * initializer later reads MODEL_BLOCKS, so it only sees blocks that loadStructure has already
 * registered.
 */
package lorvodex;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lorvodex.block.ModelPartBlock;
import lorvodex.entity.BiplaneEntity;
import lorvodex.entity.DropTntPayload;

public class ThunderDropBiplane implements ModInitializer {
	/**
	 * Serves as the namespace of every identifier registered here and as the asset folder in the
	 * structure path.
	 */
	public static final String MOD_ID = "thunder-drop-biplane-w4jf6kxy";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	
	private static final Gson GSON = new Gson();
	
	// Multiblock data
	public static final Map<String, class_2248> MODEL_BLOCKS = new HashMap<>();
	/**
	 * Entries appear in the order of the JSON blocks array; getStructurePlacements hands out this
	 * list itself, so callers share and can change it.
	 */
	public static final List<BlockPlacement> STRUCTURE_PLACEMENTS = new ArrayList<>();
	/**
	 * Both stay null until loadStructure reaches the first entry, so they remain null if the file
	 * is missing, unreadable or has an empty blocks array.
	 */
	public static class_2248 MAIN_BLOCK = null;
	public static class_1792 MAIN_ITEM = null;
	
	// Sound event for TNT release
	public static final class_3414 TNT_RELEASE_SOUND = class_2378.method_10230(
		class_7923.field_41172,
		class_2960.method_60655(MOD_ID, "tnt_release"),
		class_3414.method_47908(class_2960.method_60655(MOD_ID, "tnt_release"))
	);
	
	// Entity registration
	public static final class_5321<class_1299<?>> BIPLANE_ENTITY_KEY = class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "biplane"));
	/**
	 * Static initializers run when the class loads, so the sound and entity type are registered
	 * before onInitialize loads the structure blocks.
	 */
	public static final class_1299<BiplaneEntity> BIPLANE_ENTITY_TYPE = class_2378.method_39197(
		class_7923.field_41177,
		BIPLANE_ENTITY_KEY,
		class_1299.class_1300.method_5903(BiplaneEntity::new, class_1311.field_17715)
			.method_17687(1.5f, 1.0f)
			.method_5905(BIPLANE_ENTITY_KEY)
	);
	
	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Thunder Drop Biplane multiblock mod...");
		
		// Register the payload type
		PayloadTypeRegistry.playC2S().register(DropTntPayload.ID, DropTntPayload.CODEC);
		
		// Register payload receiver for TNT dropping
		ServerPlayNetworking.registerGlobalReceiver(DropTntPayload.ID, (payload, context) -> {
			// Server receives the drop TNT request
			context.server().execute(() -> {
				// This runs inside execute on the server thread rather than on the network thread;
				// a null player ends the request with no effect.
				class_3222 player = context.player();
				if (player == null) return;
				
				// A request from a player who is not riding a BiplaneEntity is ignored without any
				// reply.
				if (player.method_5854() instanceof BiplaneEntity biplane) {
					biplane.dropTnt(player);
				}
			});
		});
		
		// Load and register structure blocks
		loadStructure();
		
		// Add main item to a creative tab
		if (MAIN_ITEM != null) {
			// This check must come after loadStructure, because MAIN_ITEM is only set there; if
			// loading failed, no tab entry is added.
			ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
				entries.method_45421(MAIN_ITEM);
			});
		}
		
		// The count comes from MODEL_BLOCKS, so two entries with the same name count once, while
		// STRUCTURE_PLACEMENTS keeps both.
		LOGGER.info("Thunder Drop Biplane multiblock mod initialized! {} blocks registered", MODEL_BLOCKS.size());
	}
	
	private void loadStructure() {
		// The path begins with a slash, so getResourceAsStream resolves it from the classpath
		// root, for example /assets/thunder-drop-biplane-w4jf6kxy/lorvodex_structure.json.
		String structurePath = "/assets/" + MOD_ID + "/lorvodex_structure.json";
		try (InputStream stream = this.getClass().getResourceAsStream(structurePath)) {
			if (stream == null) {
				LOGGER.warn("Structure file not found at {}", structurePath);
				return;
			}
			
			// The keys model_name and blocks are required; if either is absent, the exception is
			// caught below and loading stops.
			JsonObject structureInfo = GSON.fromJson(new InputStreamReader(stream), JsonObject.class);
			String modelName = structureInfo.get("model_name").getAsString();
			JsonArray blocks = structureInfo.getAsJsonArray("blocks");
			
			LOGGER.info("Loading model '{}' with {} blocks", modelName, blocks.size());
			
			String firstBlockName = null;
			
			// Get grid size from structure info (defaults to 3 if not specified)
			int gridSize = structureInfo.has("grid_size") ? structureInfo.get("grid_size").getAsInt() : 3;
			
			for (int i = 0; i < blocks.size(); i++) {
				JsonObject blockInfo = blocks.get(i).getAsJsonObject();
				JsonArray offset = blockInfo.getAsJsonArray("offset");
				
				String blockId = blockInfo.get("block_id").getAsString();
				
				// Each offset array must hold at least three integers, read as x, y, z.
				int ox = offset.get(0).getAsInt();
				int oy = offset.get(1).getAsInt();
				int oz = offset.get(2).getAsInt();
				
				
				// Extract block name (remove namespace prefix if present)
				String blockName = blockId.contains(":") ? blockId.split(":")[1] : blockId;
				
				// Store first block as potential main block
				if (firstBlockName == null) {
					// This is set only once, from the first array entry.
					firstBlockName = blockName;
				}
				
				// Create block registry key
				class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655(MOD_ID, blockName));
				
				// Create voxel shape from structure info
				class_265 shape = class_259.method_1073();
				// When shape_boxes adds at least one box, the bounds key is skipped, so
				// shape_boxes takes precedence.
				boolean hasCustomShape = false;
				
				// Check if we have multiple shape boxes
				if (blockInfo.has("shape_boxes")) {
					JsonArray shapeBoxes = blockInfo.getAsJsonArray("shape_boxes");
					for (JsonElement boxElement : shapeBoxes) {
						JsonObject shapeBox = boxElement.getAsJsonObject();
						double minX = shapeBox.get("minX").getAsDouble();
						double minY = shapeBox.get("minY").getAsDouble();
						double minZ = shapeBox.get("minZ").getAsDouble();
						double maxX = shapeBox.get("maxX").getAsDouble();
						double maxY = shapeBox.get("maxY").getAsDouble();
						double maxZ = shapeBox.get("maxZ").getAsDouble();
						
						// Convert from 16x16x16 grid to Minecraft's 1x1x1 coordinate system
						minX /= 16.0;
						// A value of 8 on the 16 grid becomes 0.5, so a box from 0 to 8 covers the
						// lower half of the block.
						minY /= 16.0;
						minZ /= 16.0;
						maxX /= 16.0;
						maxY /= 16.0;
						maxZ /= 16.0;
						
						// Union this box with the shape
						shape = class_259.method_1084(
							shape,
							class_259.method_1081(minX, minY, minZ, maxX, maxY, maxZ)
						);
						// An empty shape_boxes array leaves this false, so bounds or the full
						// shape is used instead.
						hasCustomShape = true;
					}
				}
				
				// Fall back to single bounding box if no shape_boxes
				if (!hasCustomShape && blockInfo.has("bounds")) {
					JsonObject bounds = blockInfo.getAsJsonObject("bounds");
					double minX = bounds.get("minX").getAsDouble();
					double minY = bounds.get("minY").getAsDouble();
					double minZ = bounds.get("minZ").getAsDouble();
					double maxX = bounds.get("maxX").getAsDouble();
					double maxY = bounds.get("maxY").getAsDouble();
					double maxZ = bounds.get("maxZ").getAsDouble();
					
					// Convert from 16x16x16 grid to Minecraft's 1x1x1 coordinate system
					minX /= 16.0;
					minY /= 16.0;
					minZ /= 16.0;
					maxX /= 16.0;
					maxY /= 16.0;
					maxZ /= 16.0;
					
					// A single bounds box replaces the empty shape instead of being merged with
					// it.
					shape = class_259.method_1081(minX, minY, minZ, maxX, maxY, maxZ);
					hasCustomShape = true;
				}
				
				// If after all that we have no shape, use full block shape
				if (!hasCustomShape) {
					// An entry with neither shape_boxes nor bounds gets a full one-block shape.
					shape = class_259.method_1077();
				} else {
					shape = shape.method_1097();
				}
				
				// Create block with settings
				class_2248 block = new ModelPartBlock(
					class_4970.class_2251.method_9637()
						.method_63500(blockKey)
						.method_9632(1.5f)
						.method_9626(class_2498.field_11544)
						.method_22488()
						.method_26236((state, world, pos) -> false),
					modelName,
					shape  // Pass custom shape from structure data
				);
				
				// Register block
				class_2378.method_39197(class_7923.field_41175, blockKey, block);
				// The map key is the name without its namespace, so a later entry with the same
				// name replaces the earlier block here.
				MODEL_BLOCKS.put(blockName, block);
				
				// Track placement
				STRUCTURE_PLACEMENTS.add(new BlockPlacement(ox, oy, oz, block));
				
				// Register main block (first one) as item
				if (blockName.equals(firstBlockName)) {
					// The first entry always takes this branch; isMainBlock then compares other
					// blocks against this exact instance.
					MAIN_BLOCK = block;
					
					// Register block item
					class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, blockName));
					MAIN_ITEM = new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_7889(1).method_63685());
					class_2378.method_39197(class_7923.field_41178, itemKey, MAIN_ITEM);
					
					LOGGER.info("Registered main block item: {}", blockName);
				}
				
				LOGGER.debug("Registered block: {} at offset ({}, {}, {})",
					blockName, ox, oy, oz);
			}
			
			LOGGER.info("Loaded {} blocks for model '{}'", STRUCTURE_PLACEMENTS.size(), modelName);
			
		} catch (Exception e) {
			// Any failure is only logged; blocks registered before the failing entry stay in the
			// registry, the map and the placement list.
			LOGGER.error("Failed to load structure", e);
		}
	}
	
	/**
	 * Holds the integer offsets read from the JSON offset array, paired with the block that was
	 * registered for that entry.
	 */
	public record BlockPlacement(int offsetX, int offsetY, int offsetZ, class_2248 block) {
	}
	
	public static List<BlockPlacement> getStructurePlacements() {
		return STRUCTURE_PLACEMENTS;
	}
	
	public static boolean isMainBlock(class_2248 block) {
		// This compares by reference, so a different block instance with the same name is not
		// treated as the main block.
		return MAIN_BLOCK == block;
	}
	
}
