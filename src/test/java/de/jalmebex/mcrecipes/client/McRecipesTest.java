/*
 * Builds one temporary resource pack before any test, then drives the mod through the example host
 * as a player would: each test makes a fresh host, joins a world, presses key 82 and a tick to
 * open the viewer, then sends typed text, clicks and scrolls. Each check reads the lines the open
 * screen drew in its last render. The pack folder and the controls list are static and shared by
 * every test. Every other piece of client and screen state comes from a new host per test, so the
 * tests do not depend on each other's order.
 */
package de.jalmebex.mcrecipes.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.ExampleHost;
import net.minecraft.class_1842;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The mod as the game runs it: the example host's client, the mod started from its fabric.mod.json, R and a tick to
// open the viewer, then typing, clicks and scrolls, read from what the stand-in DrawContext recorded.
class McRecipesTest {
	/**
	 * JUnit makes one directory for the whole class because the field is static. Each host adds it
	 * after the classpath's resource packs.
	 */
	@TempDir
	static Path pack;
	/**
	 * Filled once by startMods in the setup; only the controls test reads it.
	 */
	private static List<String> controls;

	/**
	 * Runs once before any test. The pack files are written first, since every host created later
	 * reads its resource packs from this folder.
	 */
	@BeforeAll
	static void startGame() throws IOException {
		// A resource pack: a recipe with the pack's own tag, files to skip, and a recipe that the world's server has too
		write("assets/test/tags/item/fuel.json", "{\"values\": [\"minecraft:coal\"]}");
		// Its count of 2 is what the resource pack test expects beside the result slot.
		write("assets/test/recipe/gunpowder.json", "{\"type\": \"minecraft:crafting_shapeless\", \"ingredients\": [\"#test:fuel\"],"
				+ " \"result\": {\"id\": \"minecraft:gunpowder\", \"count\": 2}}");
		// Unparseable JSON. The resource pack test still expects the gunpowder recipe from the
		// same pack, so this file must not stop the rest from loading.
		write("assets/test/recipe/broken.json", "{");
		// A type that no reader knows. "type quill" expects 0 items, so its result must never
		// reach the list.
		write("assets/test/recipe/bad_type.json", "{\"type\": \"test:nothing\", \"result\": \"minecraft:writable_book\"}");
		// A known type with an ingredient id that names no item. The recipe is still expected
		// under paper, with nothing drawn in its input slot.
		write("assets/test/recipe/bad_item.json", "{\"type\": \"minecraft:smelting\", \"ingredient\": \"test:nothing\", \"result\": \"minecraft:paper\"}");
		// The same path as the world server's iron_sword recipe in ExampleHost.joinWorld, so the
		// viewer sees this recipe from two sources.
		write("assets/minecraft/recipe/iron_sword.json", "{\"type\": \"minecraft:crafting_shaped\", \"pattern\": [\"X\", \"X\", \"#\"],"
				+ " \"key\": {\"#\": \"minecraft:stick\", \"X\": \"minecraft:iron_ingot\"}, \"result\": {\"id\": \"minecraft:iron_sword\"}}");
		// Runs every client entrypoint, then formats each binding as "key <name> = <code> in
		// <category>".
		controls = new ExampleHost(List.of(pack)).startMods();
	}

	@Test
	void startRegistersTheOpenKeyInTheControls() {
		// 82 is the code every "key 82" command in these tests sends.
		assertEquals(List.of("key Open Recipe Viewer = 82 in McRecipes"), controls);
	}

	@Test
	void keyOpensTheViewerInAWorldWithoutPausing() {
		ExampleHost host = world();
		host.run("key 82");
		assertInstanceOf(McRecipesScreen.class, host.client.field_1755);
		assertFalse(host.client.field_1755.method_25421());
	}

	@Test
	void keyOpensNothingOutsideAWorldNorOverAnotherScreen() {
		// This host never joined a world. The press goes to the key bindings, the tick opens
		// nothing, and run reports that no screen is open.
		assertEquals(List.of("no screen open"), new ExampleHost(List.of(pack)).run("key 82"));

		ExampleHost host = world();
		class_437 other = new class_437(class_2561.method_43470("Other")) {
		};
		// With no screen open, the press is counted on the binding with code 82; another screen is
		// then opened before any tick can handle it.
		host.client.keyPressed(82);
		host.client.method_1507(other);
		host.client.tick();
		assertSame(other, host.client.field_1755);

		// The press waits until that screen is closed
		host.client.method_1507(null);
		host.client.tick();
		assertInstanceOf(McRecipesScreen.class, host.client.field_1755);
	}

	@Test
	void loadsRecipesFromEverySource() {
		List<String> drawn = inWorld();

		// The world's server, the resource pack, the game's data, generated
		for (String item : List.of("minecraft:oak_planks", "minecraft:gunpowder", "minecraft:charcoal",
				"minecraft:tipped_arrow{minecraft:potion_contents=awkward}")) {
			// Matching on the "item " prefix and the id suffix ignores where the slot was drawn.
			// The id also serves as the failure message.
			assertTrue(drawn.stream().anyMatch(line -> line.startsWith("item ") && line.endsWith(" " + item)), item);
		}
	}

	@Test
	void showsTheWorldServersDisplaysOfEveryKind() {
		// The shaped 1x3 pattern stands in the left column; the resource pack's copy of it is listed once beside repair_item
		assertDrawn(inWorld("type iron sword"), "text 254,48 2 recipes", "text 236,70 Crafting", "text 236,82 minecraft:iron_sword",
				"item 237,95 minecraft:iron_ingot", "item 237,115 minecraft:iron_ingot", "item 237,135 minecraft:stick", "item 366,116 minecraft:iron_sword");
		assertDrawn(inWorld("type oak planks"), "text 236,82 minecraft:oak_planks", "item 237,95 minecraft:oak_log", "text 366,116 4");
		// A scroll at x 300 is over the recipe cards. Iron ingot's first card is Blast Furnace, as
		// the click test shows, so one step down reaches the world server's Furnace card.
		assertDrawn(inWorld("type iron ingot", "scroll 300 100 -1"), "text 236,70 Furnace",
				"text 236,82 minecraft:iron_ingot_from_smelting_raw_iron", "item 237,95 minecraft:raw_iron", "item 366,96 minecraft:iron_ingot");
		assertDrawn(inWorld("type stone bricks"), "text 236,70 Stonecutter", "item 237,95 minecraft:stone", "item 366,96 minecraft:stone_bricks");
		assertDrawn(inWorld("type netherite axe"), "text 236,70 Smithing", "text 236,82 minecraft:netherite_axe_smithing",
				"item 237,95 minecraft:netherite_upgrade_smithing_template", "item 257,95 minecraft:diamond_axe",
				"item 277,95 minecraft:netherite_ingot", "item 366,96 minecraft:netherite_axe");
	}

	@Test
	void readsEveryRecipeTypeOfTheGamesDataWithItsTags() {
		// A 1x2 pattern in the 3x3 grid, with a tag that sets replace, and its count
		assertDrawn(inWorld("type torch"), "text 236,70 Crafting", "text 236,82 minecraft:torch",
				"item 237,95 minecraft:coal", "item 237,115 minecraft:stick", "item 366,116 minecraft:torch", "text 366,116 4");
		assertDrawn(inWorld("type light gray"), "text 236,82 minecraft:light_gray_dye_from_gray_white_dye",
				"item 237,95 minecraft:gray_dye", "item 257,95 minecraft:white_dye", "text 366,116 2");
		assertDrawn(inWorld("type red bundle"), "text 236,82 minecraft:red_bundle", "item 237,95 minecraft:bundle", "item 257,95 minecraft:red_dye");
		// A tag that includes another by #
		assertDrawn(inWorld("type charcoal"), "text 236,70 Furnace", "item 237,95 minecraft:oak_log");
		assertDrawn(inWorld("type iron ingot"), "text 236,70 Blast Furnace", "item 237,95 minecraft:raw_iron");
		assertDrawn(inWorld("type steak"), "text 236,70 Campfire", "item 237,95 minecraft:beef");
		assertDrawn(inWorld("type steak", "scroll 300 100 -1"), "text 236,70 Smoker", "item 237,95 minecraft:beef");
		assertDrawn(inWorld("type stone slab"), "text 236,70 Stonecutter", "item 237,95 minecraft:stone", "text 366,96 2");
		assertDrawn(inWorld("type netherite sword"), "text 236,70 Smithing", "item 257,95 minecraft:diamond_sword");
	}

	@Test
	void readsResourcePackRecipesWithTheirTagsAndSkipsWhatItCannotRead() {
		assertDrawn(inWorld("type gunpowder"), "text 236,82 test:gunpowder", "item 237,95 minecraft:coal", "text 366,116 2");

		// An unknown ingredient leaves its slot empty; an unknown type is not listed
		List<String> paper = inWorld("type paper");
		assertDrawn(paper, "text 18,217 1 items", "text 236,82 test:bad_item", "item 366,96 minecraft:paper");
		assertFalse(paper.stream().anyMatch(line -> line.startsWith("item 237,95 ")));
		assertDrawn(inWorld("type quill"), "text 18,217 0 items");
	}

	@Test
	void generatesATippedArrowRecipePerPotion() {
		int potions = 0;

		// Counts the potions the registry yields. One tipped arrow is expected per potion, so this
		// count is also the expected number of items after the search.
		for (class_1842 ignored : class_7923.field_41179) {
			potions++;
		}

		assertDrawn(inWorld("type tipped"), "text 18,217 " + potions + " items", "text 236,82 minecraft:tipped_arrow/awkward",
				"item 237,95 minecraft:arrow", "item 257,115 minecraft:lingering_potion{minecraft:potion_contents=awkward}",
				"item 366,116 minecraft:tipped_arrow{minecraft:potion_contents=awkward}", "text 366,116 8");
	}

	@Test
	void listsEveryOutputOnceSortedByNameWithTheFirstSelected() {
		// 66 is the number of distinct outputs from all sources. Charcoal sorts first and is
		// selected at once, so its name heads the detail panel.
		assertDrawn(inWorld(), "text 18,217 66 items", "item 22,58 minecraft:charcoal", "item 46,58 minecraft:firework_rocket",
				"item 70,58 minecraft:firework_star", "item 94,58 minecraft:gunpowder", "text 254,22 Charcoal");
	}

	@Test
	void searchFiltersTheItemsByName() {
		assertDrawn(inWorld("type steak"), "text 18,217 1 items", "item 22,58 minecraft:cooked_beef", "text 254,22 Steak");
	}

	@Test
	void searchMatchesIdsWithSeparatorsAsSpacesAndSaysWhenNothingMatches() {
		// Map's id only has "filled"; Steak's id is minecraft:cooked_beef
		assertDrawn(inWorld("type filled"), "text 18,217 1 items", "item 22,58 minecraft:filled_map");
		assertDrawn(inWorld("type minecraft cooked/beef"), "text 18,217 1 items", "item 22,58 minecraft:cooked_beef");
		assertDrawn(inWorld("type xyz"), "text 18,217 0 items", "text 73,134 No items found", "text 280,139 Select an item");
	}

	@Test
	void clickingAnItemShowsItsRecipesAndHoveringASlotItsName() {
		// Grid columns start at x 22, 24 apart, so x 118 is the fifth column of the first row. The
		// mouse stays where the click was, which gives the hover tooltip for that same slot.
		assertDrawn(inWorld("click 118 60"), "tooltip 118,60 Iron Ingot", "text 254,22 Iron Ingot", "text 254,34 minecraft:iron_ingot",
				"text 254,48 2 recipes", "text 236,70 Blast Furnace", "text 236,82 minecraft:iron_ingot_from_blasting_raw_iron");
		// The second click lands on the card's first input slot, drawn at 237,95. It shows that
		// slot's name without changing the selected item.
		assertDrawn(inWorld("click 118 60", "click 240 98"), "text 254,22 Iron Ingot", "tooltip 240,98 Raw Iron");
	}

	@Test
	void scrollingMovesTheGridARowAndTheRecipesACardUpToTheirEnds() {
		ExampleHost host = world();
		host.run("key 82");

		// 66 items in rows of 8, 56 shown
		assertDrawn(host.run("scroll 100 100 -1"), "item 22,58 minecraft:netherite_axe");
		assertDrawn(host.run("scroll 100 100 -1"), "item 22,58 minecraft:oak_planks");
		assertDrawn(host.run("scroll 100 100 -1"), "item 22,58 minecraft:oak_planks");
		assertDrawn(host.run("scroll 100 100 1"), "item 22,58 minecraft:firework_star");
		assertDrawn(host.run("scroll 100 100 1"), "item 22,58 minecraft:charcoal");
		// Back at row 0, a further scroll up leaves charcoal at the top.
		assertDrawn(host.run("scroll 100 100 1"), "item 22,58 minecraft:charcoal");

		// Steak has two recipes, one card shown
		host.run("type steak");
		assertDrawn(host.run("scroll 300 100 -1"), "text 236,70 Smoker");
		// Only one card fits, so with two recipes the second card is the end and scrolling further
		// changes nothing.
		assertDrawn(host.run("scroll 300 100 -1"), "text 236,70 Smoker");
		assertDrawn(host.run("scroll 300 100 1"), "text 236,70 Campfire");
		assertDrawn(host.run("scroll 300 100 1"), "text 236,70 Campfire");
	}

	@Test
	void withNothingLoadedTheScreenSaysSo() {
		// Only a screen without a client loads nothing: the game always has the generated recipes
		McRecipesScreen screen = new McRecipesScreen();
		// A null client with the window size that setScreen would pass.
		screen.init(null, class_310.WIDTH, class_310.HEIGHT);
		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0);
		assertDrawn(context.drawn, "text 18,217 0 items", "text 73,134 No items found", "text 280,139 Select an item");
		// Neither the grid nor a recipe card draws any item.
		assertFalse(context.drawn.stream().anyMatch(line -> line.startsWith("item ")));
	}

	private static ExampleHost world() {
		ExampleHost host = new ExampleHost(List.of(pack));
		// Sets the player and a server holding five recipes, one per display kind.
		host.joinWorld();
		return host;
	}

	/** A player in a world opens the viewer with R, then gives these commands; what the last one drew. */
	private static List<String> inWorld(String... commands) {
		ExampleHost host = world();
		// No screen is open yet, so the press reaches the key binding and the tick that follows
		// opens the viewer. With no commands, this first render is what the caller gets.
		List<String> drawn = host.run("key 82");

		for (String command : commands) {
			drawn = host.run(command);
		}

		return drawn;
	}

	private static void assertDrawn(List<String> drawn, String... expected) {
		// containsAll ignores order and extra lines. All drawn lines are joined for the message
		// only when the check fails.
		assertTrue(drawn.containsAll(List.of(expected)), () -> String.join("\n", drawn));
	}

	private static void write(String path, String json) throws IOException {
		Path file = pack.resolve(path);
		// Creates nested folders such as assets/test/recipe, and does not fail when they already
		// exist.
		Files.createDirectories(file.getParent());
		Files.writeString(file, json);
	}
}
