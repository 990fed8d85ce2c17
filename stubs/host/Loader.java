// Stand-in for Fabric Loader: reads the mod's fabric.mod.json from the classpath and runs its main
// entrypoints, then its client entrypoints, once a process. Its mixins are woven at build time (Weaver).
package host;

import java.io.InputStreamReader;
import java.io.Reader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Loader.class.getResourceAsStream("/fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            System.out.println("[loader] loading " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
            entrypoints = mod.getAsJsonObject("entrypoints");
        }
        // Only class names work here; Fabric Loader also accepts {adapter, value} entries.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
    }

    private static Object create(JsonElement name) throws Exception {
        return Class.forName(name.getAsString()).getConstructor().newInstance();
    }
}
