// Stand-in for Minecraft (not on any registry here): MinecraftClient, the game's client.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class class_310 {
	/** The game's default window, 854×480, at its automatic GUI scale 2. */
	public static final int WIDTH = 427;
	public static final int HEIGHT = 240;

	/** currentScreen: null when none is open */
	public class_437 field_1755;
	/** player: null outside a world */
	public class_746 field_1724;
	private final class_3300 resourceManager;
	private class_1132 server;

	/** Starts the client: the classpath's resource packs (the game's, the mods'), then the given folders; the language. */
	public class_310(List<Path> packFolders) {
		List<Path> packs = new ArrayList<>();

		try {
			for (URL url : Collections.list(class_310.class.getClassLoader().getResources("assets"))) {
				packs.add(class_3300.rootOf(url, "assets"));
			}

			packs.addAll(packFolders);
			this.resourceManager = new class_3300(packs);
			class_2561.LANGUAGE.clear();

			for (class_3298 file : this.resourceManager.method_14488("lang", id -> id.method_12832().equals("lang/en_us.json")).values()) {
				try (BufferedReader reader = file.method_43039()) {
					class_2561.LANGUAGE.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	/** Host: joins the single-player world of that server. */
	public void joinWorld(class_1132 server) {
		this.server = server;
		this.field_1724 = new class_746();
	}

	/** getResourceManager() */
	public class_3300 method_1478() {
		return this.resourceManager;
	}

	/** getServer(): the single-player server, null otherwise */
	public class_1132 method_1576() {
		return this.server;
	}

	/** setScreen(screen): opens it with the window's scaled size; null closes the open one */
	public void method_1507(class_437 screen) {
		this.field_1755 = screen;

		if (screen != null) {
			screen.init(this, WIDTH, HEIGHT);
		}
	}

	/** Host: one client tick. */
	public void tick() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** Host: a key press goes to the open screen, else to the key bindings with that code. */
	public void keyPressed(int code) {
		if (this.field_1755 != null) {
			this.field_1755.keyPressed(code);
		} else {
			class_304.onKeyPressed(code);
		}
	}
}
