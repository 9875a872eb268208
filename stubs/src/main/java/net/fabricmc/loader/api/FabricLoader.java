// Stand-in for Fabric Loader (not on any registry here): finds the mods as a development run does.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_3300;

/**
 * Lists the game and each classpath fabric.mod.json mod; unlike Fabric Loader, entrypoints must be
 * plain class-name strings created through a no-argument constructor, with no adapter objects or
 * field and method references.
 */
public final class FabricLoader {
	private static final Gson GSON = new Gson();
	private static FabricLoader instance;

	private final ClassLoader classLoader = FabricLoader.class.getClassLoader();
	private final Map<String, ModContainer> mods = new LinkedHashMap<>();

	private FabricLoader() {
		// The game itself, from the jar or folder that holds its client class
		String game = "net/minecraft/class_310.class";
		this.mods.put("minecraft", new ModContainer(List.of(class_3300.rootOf(this.classLoader.getResource(game), game)), Map.of()));

		// Every fabric.mod.json on the classpath
		try {
			for (URL url : Collections.list(this.classLoader.getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					JsonObject json = GSON.fromJson(reader, JsonObject.class);
					Map<String, List<String>> entrypoints = json.has("entrypoints")
							? GSON.fromJson(json.get("entrypoints"), new TypeToken<Map<String, List<String>>>() {})
							: Map.of();
					// A repeated id silently replaces the earlier mod, where Fabric Loader stops
					// with an error.
					this.mods.put(json.get("id").getAsString(),
							new ModContainer(List.of(class_3300.rootOf(url, "fabric.mod.json")), entrypoints));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public static FabricLoader getInstance() {
		if (instance == null) {
			instance = new FabricLoader();
		}

		return instance;
	}

	public Optional<ModContainer> getModContainer(String id) {
		return Optional.ofNullable(this.mods.get(id));
	}

	/** Creates the classes that the mods list under that entrypoint key. */
	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();

		for (ModContainer mod : this.mods.values()) {
			for (String className : mod.entrypoints.getOrDefault(key, List.of())) {
				try {
					entrypoints.add(type.cast(Class.forName(className, true, this.classLoader).getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException("Cannot create entrypoint " + className, exception);
				}
			}
		}

		return entrypoints;
	}
}
