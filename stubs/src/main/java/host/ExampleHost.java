// The example host: plays the game's part for the mods on the classpath. It starts the stand-in client, loads the mods
// through their fabric.mod.json as Fabric does, joins a single-player world and passes the player's commands from
// standard input to the game: "key <code>", "type <text>", "click <x> <y>", "scroll <x> <y> <amount>".
// After each it prints what the open screen draws. The arguments name more resource pack folders.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10294;
import net.minecraft.class_10295;
import net.minecraft.class_10300;
import net.minecraft.class_10301;
import net.minecraft.class_10302;
import net.minecraft.class_10314;
import net.minecraft.class_10315;
import net.minecraft.class_1132;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

public final class ExampleHost {
	public final class_310 client;
	private int mouseX;
	private int mouseY;

	/** The client: registries, the classpath's resource packs and these folders, the language. */
	public ExampleHost(List<Path> packFolders) {
		this.client = new class_310(packFolders);
	}

	public static void main(String[] args) throws IOException {
		ExampleHost host = new ExampleHost(Stream.of(args).map(Path::of).toList());
		host.startMods().forEach(System.out::println);
		host.joinWorld();

		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));

		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (!line.isBlank()) {
				System.out.println("> " + line);
				host.run(line).forEach(drawn -> System.out.println("  " + drawn));
			}
		}
	}

	/** Starts the mods as Fabric does; returns the key bindings as the controls screen lists them. */
	public List<String> startMods() {
		for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
			mod.onInitializeClient();
		}

		List<String> controls = new ArrayList<>();

		for (class_304 binding : class_304.CONTROLS) {
			controls.add("key " + class_2561.method_43471(binding.translationKey).getString() + " = " + binding.code
					+ " in " + class_2561.method_43471(binding.category.translationKey()).getString());
		}

		return controls;
	}

	/** Joins a single-player world whose server holds a recipe of each display kind. */
	public void joinWorld() {
		this.client.joinWorld(new class_1132(List.of(
				recipe("iron_sword", new class_10300(1, 3, List.of(slot("iron_ingot", 1), slot("iron_ingot", 1), slot("stick", 1)),
						slot("iron_sword", 1))),
				recipe("oak_planks", new class_10301(List.of(slot("oak_log", 1)), slot("oak_planks", 4))),
				recipe("iron_ingot_from_smelting_raw_iron", new class_10294(slot("raw_iron", 1), slot("iron_ingot", 1))),
				recipe("stone_bricks_from_stone_stonecutting", new class_10315(slot("stone", 1), slot("stone_bricks", 1))),
				recipe("netherite_axe_smithing", new class_10314(slot("netherite_upgrade_smithing_template", 1), slot("diamond_axe", 1),
						slot("netherite_ingot", 1), slot("netherite_axe", 1))))));
	}

	/** One command, then what the open screen draws with the mouse at the last click or scroll. */
	public List<String> run(String command) {
		String[] words = command.trim().split(" +");
		class_437 screen = this.client.field_1755;

		switch (words[0]) {
			case "key" -> {
				this.client.keyPressed(Integer.parseInt(words[1]));
				this.client.tick();
			}
			case "type" -> {
				if (screen != null) {
					command.trim().substring(4).trim().chars().forEach(character -> screen.charTyped((char) character));
				}
			}
			case "click", "scroll" -> {
				this.mouseX = Integer.parseInt(words[1]);
				this.mouseY = Integer.parseInt(words[2]);

				if (screen != null && words[0].equals("click")) {
					screen.method_25402(new class_11909(this.mouseX, this.mouseY, 0), false);
				} else if (screen != null) {
					screen.method_25401(this.mouseX, this.mouseY, 0, Double.parseDouble(words[3]));
				}
			}
			default -> {
				return List.of("unknown command: " + command);
			}
		}

		if (this.client.field_1755 == null) {
			return List.of("no screen open");
		}

		class_332 context = new class_332();
		this.client.field_1755.method_25394(context, this.mouseX, this.mouseY, 0);
		return context.drawn;
	}

	private static class_8786<class_1860> recipe(String path, class_10295 display) {
		class_1860 recipe = () -> List.of(display);
		return new class_8786<>(new class_5321<>(class_2960.method_60655("minecraft", path)), recipe);
	}

	private static class_10302 slot(String item, int count) {
		return new class_10302(List.of(new class_1799(class_7923.field_41178.method_17966(class_2960.method_60655("minecraft", item)).orElseThrow(), count)));
	}
}
