/*
 * Builds a client-side screen that lists every item some recipe can produce, filters that list by
 * a search query, and shows the recipes whose result matches the selected item. Each
 * initialisation gathers recipes in turn from the integrated server's recipe displays, from JSON
 * files found through the client resource manager, and from the JSON files inside the "minecraft"
 * mod container's roots; it then adds fixed special recipes. Duplicate recipes are dropped by a
 * title, subtitle and result key, and the first source to supply a recipe wins. Item tags are
 * parsed before the JSON recipes of the same source because tag ingredients resolve only through
 * the itemTags map. Search edits refilter the items, and the selection then drives the recipe
 * filter; rendering, scrolling and clicking read the layout fields computed during initialisation.
 */
package de.jalmebex.mcrecipes.client;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_10294;
import net.minecraft.class_10295;
import net.minecraft.class_10300;
import net.minecraft.class_10301;
import net.minecraft.class_10302;
import net.minecraft.class_10314;
import net.minecraft.class_10315;
import net.minecraft.class_10352;
import net.minecraft.class_10363;
import net.minecraft.class_1132;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8786;

@Environment(EnvType.CLIENT)
public final class McRecipesScreen extends class_437 {
	/**
	 * One shared parser instance serves every tag and recipe file read by this screen.
	 */
	private static final Gson GSON = new Gson();
	private static final int MARGIN = 10;
	/**
	 * Items sit in a grid of 24-pixel square cells; scrolling and click hit-testing divide by this
	 * same value, so changing it moves all three together.
	 */
	private static final int ITEM_CELL = 24;
	/**
	 * Each recipe card takes this many pixels vertically; only 98 of them are painted, which
	 * leaves a 6-pixel gap between cards.
	 */
	private static final int RECIPE_CARD_HEIGHT = 104;
	private static final int SLOT_SIZE = 20;

	/**
	 * Colours are packed ARGB ints, with the high byte as alpha, so the panel fills are partly
	 * transparent over the dimmed backdrop.
	 */
	private static final int PANEL = 0xD0101010;
	private static final int PANEL_LIGHT = 0xD8242424;
	private static final int PANEL_HOVER = 0xE036475C;
	private static final int PANEL_SELECTED = 0xE0577D45;
	private static final int BORDER = 0xFF4B5967;
	private static final int TEXT = 0xFFFFFFFF;
	private static final int TEXT_MUTED = 0xFFB8C0C8;
	private static final int TEXT_DIM = 0xFF7E8790;

	/**
	 * Holds one entry per distinct item-and-components output of any loaded recipe, sorted by
	 * display name; filteredItems is the subset that matches the current search.
	 */
	private final List<class_1799> allItems = new ArrayList<>();
	private final List<class_1799> filteredItems = new ArrayList<>();
	/**
	 * allRecipes holds every unique recipe from all sources; filteredRecipes holds those whose
	 * results contain the selected item.
	 */
	private final List<RecipeView> allRecipes = new ArrayList<>();
	private final List<RecipeView> filteredRecipes = new ArrayList<>();
	/**
	 * Maps a tag id to its fully expanded stacks, with nested "#" references already flattened.
	 */
	private final Map<class_2960, List<class_1799>> itemTags = new HashMap<>();
	/**
	 * Receives the dedup key of every accepted recipe, so a recipe seen again from a later source
	 * is rejected.
	 */
	private final Set<String> loadedRecipeKeys = new HashSet<>();

	private class_342 searchBox;
	/**
	 * The empty stack stands for "no selection"; drawing and filtering both check for it before
	 * they use the item.
	 */
	private class_1799 selectedItem = class_1799.field_8037;
	private class_2561 recipeStatus = class_2561.method_43473();
	/**
	 * Both scroll values are indices of the first visible entry, not pixel offsets.
	 */
	private int itemScroll;
	private int recipeScroll;

	/**
	 * These layout values are derived from the screen size during initialisation and are shared by
	 * drawing, scrolling and click handling.
	 */
	private int leftWidth;
	private int itemGridX;
	private int itemGridY;
	private int itemGridWidth;
	private int itemGridHeight;
	private int recipeX;
	private int recipeY;
	private int recipeWidth;
	private int recipeHeight;

	public McRecipesScreen() {
		super(class_2561.method_43470("Recipe Viewer"));
	}

	@Override
	protected void method_25426() {
		// The left column is a third of the width held between 210 and 310 pixels: a 960-wide
		// screen gives 320, capped to 310; a 600-wide screen gives 200, raised to 210.
		this.leftWidth = Math.max(210, Math.min(310, this.field_22789 / 3));
		this.itemGridX = MARGIN + 8;
		this.itemGridY = 54;
		this.itemGridWidth = this.leftWidth - 16;
		// Grid height is what is left below the search box after the bottom margin and padding;
		// the recipe area below works the same way from y 64.
		this.itemGridHeight = this.field_22790 - this.itemGridY - MARGIN - 8;

		this.recipeX = MARGIN + this.leftWidth + 8;
		this.recipeY = 64;
		this.recipeWidth = this.field_22789 - this.recipeX - MARGIN;
		this.recipeHeight = this.field_22790 - this.recipeY - MARGIN - 8;

		this.searchBox = new class_342(this.field_22793, MARGIN + 8, 26, this.leftWidth - 16, 20,
				class_2561.method_43471("mcrecipes.search"));
		this.searchBox.method_1880(64);
		this.searchBox.method_47404(class_2561.method_43471("mcrecipes.search.hint"));
		// Any edit resets the grid to its top before refiltering, so a shorter result list never
		// starts scrolled past its end.
		this.searchBox.method_1863(value -> {
			this.itemScroll = 0;
			this.filterItems();
		});
		this.method_37063(this.searchBox);
		this.method_48265(this.searchBox);
		this.searchBox.method_25365(true);

		// Recipes must load first because loadItems builds the item list only from recipe results,
		// and filterItems needs both in place.
		this.loadRecipes();
		this.loadItems();
		this.filterItems();
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
		// Layers are painted back to front: dim backdrop, panels, item grid, recipe panel, and
		// finally the superclass, so whatever it draws sits on top.
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xAA000000);
		this.drawPanels(graphics);
		this.drawItems(graphics, mouseX, mouseY);
		this.drawRecipePanel(graphics, mouseX, mouseY);
		super.method_25394(graphics, mouseX, mouseY, tickDelta);
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		// The superclass gets the click first so added widgets can claim it; only when it declines
		// and event.method_74245() is 0 does the item grid get a chance.
		if (super.method_25402(event, doubleClick)) {
			return true;
		} else if (event.method_74245() == 0 && this.clickItem(event.comp_4798(), event.comp_4799())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// The wheel scrolls whichever area the pointer is over. The item grid moves one whole row
		// per notch because signum turns any wheel delta into plus or minus one, multiplied by the
		// column count.
		if (inside(mouseX, mouseY, this.itemGridX, this.itemGridY, this.itemGridWidth, this.itemGridHeight)) {
			int columns = Math.max(1, this.itemGridWidth / ITEM_CELL);
			int maxScroll = Math.max(0, this.filteredItems.size() - this.visibleItemSlots(columns));
			// Example: with 12 columns, 100 items and 96 visible slots, maxScroll is 4, so one
			// notch down from 0 asks for 12 and is clamped to 4.
			this.itemScroll = clamp(this.itemScroll - (int) Math.signum(scrollY) * columns, 0, maxScroll);
			return true;
		} else if (inside(mouseX, mouseY, this.recipeX, this.recipeY, this.recipeWidth, this.recipeHeight)) {
			// At least one card always counts as visible, so a very short panel still scrolls one
			// card at a time.
			int visible = Math.max(1, this.recipeHeight / RECIPE_CARD_HEIGHT);
			int maxScroll = Math.max(0, this.filteredRecipes.size() - visible);
			this.recipeScroll = clamp(this.recipeScroll - (int) Math.signum(scrollY), 0, maxScroll);
			return true;
		}

		return super.method_25401(mouseX, mouseY, scrollX, scrollY);
	}

	@Override
	public boolean method_25421() {
		return false;
	}

	/**
	 * Only recipe outputs become items, so an item that no loaded recipe produces never shows in
	 * the list.
	 */
	private void loadItems() {
		this.allItems.clear();

		for (RecipeView recipe : this.allRecipes) {
			for (SlotView result : recipe.results()) {
				for (class_1799 stack : result.alternatives()) {
					this.addRecipeOutputItem(stack);
				}
			}
		}

		// Sorts case-insensitively by display name, using the registry id when the name lookup
		// throws.
		this.allItems.sort(Comparator.comparing(McRecipesScreen::safeItemName, String.CASE_INSENSITIVE_ORDER));
	}

	/**
	 * Clears all recipe state and refills it from every source. Each source sits in its own try so
	 * a failure in one still leaves the others loaded.
	 */
	private void loadRecipes() {
		this.allRecipes.clear();
		this.itemTags.clear();
		this.loadedRecipeKeys.clear();
		this.recipeStatus = class_2561.method_43473();

		// Without a client instance nothing can be loaded, and the lists stay empty.
		if (this.field_22787 == null) {
			return;
		}

		try {
			this.loadIntegratedServerRecipes();
		} catch (RuntimeException ignored) {
		}

		try {
			var resourceManager = this.field_22787.method_1478();
			this.loadItemTags(resourceManager);

			// Lists every ".json" resource under "recipe"; the tags read just above must already
			// be in itemTags for tag ingredients in these files to resolve.
			Map<class_2960, class_3298> resources = resourceManager.method_14488("recipe", id -> id.method_12832().endsWith(".json"));
			int index = 0;

			for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
				RecipeView view = this.readRecipe(index++, entry.getKey(), entry.getValue());
				this.addRecipe(view);
			}
		} catch (RuntimeException ignored) {
		}

		try {
			this.loadMinecraftContainerRecipes();
		} catch (RuntimeException ignored) {
		}

		// Special recipes are added last, so a loaded recipe with the same title, subtitle and
		// results takes precedence over the generated one.
		this.addSpecialRecipeViews();

		// A final sort by title and then subtitle orders the merged sources, whatever order they
		// arrived in.
		this.allRecipes.sort(Comparator.comparing(RecipeView::title).thenComparing(RecipeView::subtitle));

		if (this.allRecipes.isEmpty()) {
			this.recipeStatus = class_2561.method_43471("mcrecipes.empty.recipes");
		}
	}

	/**
	 * Reads recipes from the integrated server when one is running; the displays are resolved
	 * against a context built from the server world, so item tags from files are not needed here.
	 */
	private boolean loadIntegratedServerRecipes() {
		class_1132 server = this.field_22787.method_1576();

		if (server == null) {
			return false;
		}

		try {
			class_10352 context = class_10363.method_65008(server.method_30002());
			int index = 0;

			// A recipe can expose several displays; each becomes its own view that shares the
			// recipe id as subtitle and differs in results, so all of them pass the dedup key.
			for (class_8786<?> holder : server.method_3772().method_8126()) {
				for (class_10295 display : holder.comp_1933().method_64664()) {
					RecipeView view = RecipeView.fromDisplay(index++, holder.comp_1932().method_29177().toString(), display, context);
					this.addRecipe(view);
				}
			}

			this.allRecipes.sort(Comparator.comparing(RecipeView::title).thenComparing(RecipeView::subtitle));

			if (this.allRecipes.isEmpty()) {
				this.recipeStatus = class_2561.method_43471("mcrecipes.empty.recipes");
			}

			return !this.allRecipes.isEmpty();
		} catch (RuntimeException exception) {
			// Any failure part way through wipes what this pass added together with the keys, so
			// later sources are not blocked by half-loaded entries.
			this.allRecipes.clear();
			this.loadedRecipeKeys.clear();
			return false;
		}
	}

	private void loadMinecraftContainerRecipes() {
		Optional<ModContainer> minecraftMod = FabricLoader.getInstance().getModContainer("minecraft");

		if (minecraftMod.isEmpty()) {
			return;
		}

		List<Path> roots = minecraftMod.get().getRootPaths();
		// Tags from these roots are read first and put into itemTags, replacing any entry with the
		// same id loaded from the resource manager.
		this.loadItemTags(roots);

		int index = 0;

		for (Path root : roots) {
			Path dataRoot = root.resolve("data");

			if (!Files.isDirectory(dataRoot)) {
				continue;
			}

			// An IO or runtime error while scanning one root abandons the rest of that root, but
			// the loop moves on to the next root.
			try (Stream<Path> namespaces = Files.list(dataRoot)) {
				for (Path namespaceRoot : namespaces.filter(candidate -> Files.isDirectory(candidate)).toList()) {
					String namespace = namespaceRoot.getFileName().toString();
					Path recipeRoot = namespaceRoot.resolve("recipe");

					if (!Files.isDirectory(recipeRoot)) {
						continue;
					}

					try (Stream<Path> recipeFiles = Files.walk(recipeRoot)) {
						// Files are collected into a list before parsing so the walk finishes
						// first; the id comes from the path relative to the recipe folder, without
						// the extension.
						for (Path recipeFile : recipeFiles.filter(path -> Files.isRegularFile(path) && path.toString().endsWith(".json")).toList()) {
							class_2960 recipeId = this.pathToId(namespace, recipeRoot, recipeFile);

							if (recipeId == null) {
								continue;
							}

							RecipeView view = this.readRecipe(index++, recipeId, recipeFile);
							this.addRecipe(view);
						}
					}
				}
			} catch (IOException | RuntimeException ignored) {
			}
		}
	}

	private void addSpecialRecipeViews() {
		this.addTippedArrowRecipes();
		this.addSimpleSpecialRecipes();
	}

	/**
	 * Builds one crafting view per registered potion: eight copies of one stack around a potion
	 * stack placed in slot 4, which is row 1, column 1 of the 3x3 grid (1 * 3 + 1), the centre
	 * cell.
	 */
	private void addTippedArrowRecipes() {
		int index = this.allRecipes.size();

		// Views are numbered from the current list size; potions with no registry id are skipped.
		for (class_1842 potion : class_7923.field_41179) {
			class_2960 potionId = class_7923.field_41179.method_10221(potion);

			if (potionId == null) {
				continue;
			}

			class_6880<class_1842> potionHolder = class_7923.field_41179.method_47983(potion);
			class_1799 lingeringPotion = class_1844.method_57400(class_1802.field_8150, potionHolder);
			class_1799 result = class_1844.method_57400(class_1802.field_8087, potionHolder);
			result.method_7939(8);

			List<SlotView> ingredients = new ArrayList<>(9);

			for (int slot = 0; slot < 9; slot++) {
				ingredients.add(slot == 4 ? singleSlot(lingeringPotion) : singleSlot(new class_1799(class_1802.field_8107)));
			}

			this.addRecipe(new RecipeView(index++, "Crafting", "minecraft:tipped_arrow/" + potionId.method_12832(),
					ingredients, List.of(singleSlot(result)), 3, 3));
		}
	}

	/**
	 * Adds fixed crafting views under hard-coded recipe ids; most list only two or three
	 * ingredients and are drawn in the first cells of a 3x3 grid in row-major order.
	 */
	private void addSimpleSpecialRecipes() {
		this.addGeneratedRecipe("minecraft:firework_star",
				List.of(singleSlot(new class_1799(class_1802.field_8054)), dyeSlot()),
				new class_1799(class_1802.field_8450), 3, 3);

		this.addGeneratedRecipe("minecraft:firework_star_fade",
				List.of(singleSlot(new class_1799(class_1802.field_8450)), dyeSlot()),
				new class_1799(class_1802.field_8450), 3, 3);

		this.addGeneratedRecipe("minecraft:firework_rocket",
				List.of(singleSlot(new class_1799(class_1802.field_8407)),
						singleSlot(new class_1799(class_1802.field_8054)),
						singleSlot(new class_1799(class_1802.field_8450))),
				new class_1799(class_1802.field_8639, 3), 3, 3);

		this.addGeneratedRecipe("minecraft:map_cloning",
				List.of(singleSlot(new class_1799(class_1802.field_8204)),
						singleSlot(new class_1799(class_1802.field_8895))),
				new class_1799(class_1802.field_8204, 2), 3, 3);

		// This one passes a full nine-slot list through craftingTableSlots, so the middle stack
		// lands in the centre cell and eight copies of the other surround it.
		this.addGeneratedRecipe("minecraft:map_extending", craftingTableSlots(List.of(
						singleSlot(new class_1799(class_1802.field_8407)), singleSlot(new class_1799(class_1802.field_8407)), singleSlot(new class_1799(class_1802.field_8407)),
						singleSlot(new class_1799(class_1802.field_8407)), singleSlot(new class_1799(class_1802.field_8204)), singleSlot(new class_1799(class_1802.field_8407)),
						singleSlot(new class_1799(class_1802.field_8407)), singleSlot(new class_1799(class_1802.field_8407)), singleSlot(new class_1799(class_1802.field_8407))),
				3, 3),
				new class_1799(class_1802.field_8204), 3, 3);

		this.addGeneratedRecipe("minecraft:book_cloning",
				List.of(singleSlot(new class_1799(class_1802.field_8360)),
						singleSlot(new class_1799(class_1802.field_8674))),
				new class_1799(class_1802.field_8360, 2), 3, 3);

		this.addGeneratedRecipe("minecraft:banner_duplicate",
				List.of(singleSlot(new class_1799(class_1802.field_8539)),
						singleSlot(new class_1799(class_1802.field_8539))),
				new class_1799(class_1802.field_8539, 2), 3, 3);

		this.addGeneratedRecipe("minecraft:shield_decoration",
				List.of(singleSlot(new class_1799(class_1802.field_8255)),
						singleSlot(new class_1799(class_1802.field_8539))),
				new class_1799(class_1802.field_8255), 3, 3);

		this.addGeneratedRecipe("minecraft:repair_item",
				List.of(singleSlot(new class_1799(class_1802.field_8371)),
						singleSlot(new class_1799(class_1802.field_8371))),
				new class_1799(class_1802.field_8371), 3, 3);
	}

	/**
	 * The view id is the list size at call time, so when a generated recipe is rejected as a
	 * duplicate the next one gets the same id.
	 */
	private void addGeneratedRecipe(String recipeId, List<SlotView> ingredients, class_1799 result, int gridWidth, int gridHeight) {
		this.addRecipe(new RecipeView(this.allRecipes.size(), "Crafting", recipeId,
				ingredients, List.of(singleSlot(result)), gridWidth, gridHeight));
	}

	/**
	 * Gathers raw tag entries from every ".json" resource under "tags/item" and then expands each
	 * tag into stacks stored in itemTags.
	 */
	private void loadItemTags(class_3300 resourceManager) {
		Map<class_2960, List<JsonElement>> rawTags = new HashMap<>();
		Map<class_2960, class_3298> resources = resourceManager.method_14488("tags/item", id -> id.method_12832().endsWith(".json"));

		for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
			// Strips the "tags/item/" prefix and ".json" suffix from the resource path; anything
			// not shaped like that is skipped.
			class_2960 tagId = this.dataPathToId(entry.getKey(), "tags/item/");

			if (tagId == null) {
				continue;
			}

			try (BufferedReader reader = entry.getValue().method_43039()) {
				JsonObject json = GSON.fromJson(reader, JsonObject.class);

				if (json == null) {
					continue;
				}

				List<JsonElement> values = rawTags.computeIfAbsent(tagId, id -> new ArrayList<>());

				// A file with "replace" set to true drops every value gathered so far for that tag
				// before its own values are added; otherwise values accumulate across files with
				// the same tag id.
				if (json.has("replace") && json.get("replace").getAsBoolean()) {
					values.clear();
				}

				JsonArray entries = json.getAsJsonArray("values");

				if (entries != null) {
					for (JsonElement element : entries) {
						values.add(element);
					}
				}
			} catch (IOException | RuntimeException ignored) {
			}
		}

		// Each tag resolves with a fresh seen-set, so cycle detection covers only one expansion
		// chain.
		for (class_2960 tagId : rawTags.keySet()) {
			this.itemTags.put(tagId, this.resolveTag(tagId, rawTags, new HashSet<>()));
		}
	}

	/**
	 * Reads the same tag layout straight from data/<namespace>/tags/item under each root, deriving
	 * tag ids from file paths relative to that folder.
	 */
	private void loadItemTags(List<Path> roots) {
		Map<class_2960, List<JsonElement>> rawTags = new HashMap<>();

		for (Path root : roots) {
			Path dataRoot = root.resolve("data");

			if (!Files.isDirectory(dataRoot)) {
				continue;
			}

			try (Stream<Path> namespaces = Files.list(dataRoot)) {
				for (Path namespaceRoot : namespaces.filter(candidate -> Files.isDirectory(candidate)).toList()) {
					String namespace = namespaceRoot.getFileName().toString();
					Path tagsRoot = namespaceRoot.resolve("tags").resolve("item");

					if (!Files.isDirectory(tagsRoot)) {
						continue;
					}

					try (Stream<Path> tagFiles = Files.walk(tagsRoot)) {
						for (Path tagFile : tagFiles.filter(path -> Files.isRegularFile(path) && path.toString().endsWith(".json")).toList()) {
							class_2960 tagId = this.pathToId(namespace, tagsRoot, tagFile);

							if (tagId == null) {
								continue;
							}

							this.readRawTag(rawTags, tagId, tagFile);
						}
					}
				}
			} catch (IOException | RuntimeException ignored) {
			}
		}

		for (class_2960 tagId : rawTags.keySet()) {
			this.itemTags.put(tagId, this.resolveTag(tagId, rawTags, new HashSet<>()));
		}
	}

	/**
	 * Same merge rule as the resource-manager reader: "replace" true clears the accumulated
	 * values, and unreadable or malformed files are ignored.
	 */
	private void readRawTag(Map<class_2960, List<JsonElement>> rawTags, class_2960 tagId, Path tagFile) {
		try (BufferedReader reader = Files.newBufferedReader(tagFile)) {
			JsonObject json = GSON.fromJson(reader, JsonObject.class);

			if (json == null) {
				return;
			}

			List<JsonElement> values = rawTags.computeIfAbsent(tagId, id -> new ArrayList<>());

			if (json.has("replace") && json.get("replace").getAsBoolean()) {
				values.clear();
			}

			JsonArray entries = json.getAsJsonArray("values");

			if (entries != null) {
				for (JsonElement element : entries) {
					values.add(element);
				}
			}
		} catch (IOException | RuntimeException ignored) {
		}
	}

	/**
	 * Expands a tag depth first: plain ids become stacks, and "#" entries recurse into other raw
	 * tags. Unknown ids and unknown tags contribute nothing.
	 */
	private List<class_1799> resolveTag(class_2960 tagId, Map<class_2960, List<JsonElement>> rawTags, Set<class_2960> seen) {
		// The seen-set breaks cycles: if tag A lists #B and B lists #A, resolving A reaches B,
		// then meets A again and gets an empty list.
		if (!seen.add(tagId)) {
			return List.of();
		}

		List<class_1799> resolved = new ArrayList<>();

		for (JsonElement element : rawTags.getOrDefault(tagId, List.of())) {
			String value = this.tagValue(element);

			if (value == null || value.isBlank()) {
				continue;
			}

			if (value.startsWith("#")) {
				try {
					resolved.addAll(this.resolveTag(class_2960.method_60654(value.substring(1)), rawTags, seen));
				} catch (RuntimeException ignored) {
				}
			} else {
				this.itemFromId(value).ifPresent(item -> resolved.add(new class_1799(item)));
			}
		}

		// Removing the id on the way out lets the same tag be expanded again through a different
		// branch, so a tag reached twice contributes its items twice.
		seen.remove(tagId);
		return resolved;
	}

	/**
	 * Parses one recipe resource into a view, or returns null for missing type, no usable result,
	 * an unsupported type or any read or parse failure.
	 */
	private RecipeView readRecipe(int index, class_2960 resourceId, class_3298 resource) {
		try (BufferedReader reader = resource.method_43039()) {
			JsonObject json = GSON.fromJson(reader, JsonObject.class);

			if (json == null || !json.has("type")) {
				return null;
			}

			String type = json.get("type").getAsString();
			List<SlotView> ingredients = new ArrayList<>();
			// Results are read before the type switch, so a recipe whose result item is unknown is
			// dropped even when the type is supported.
			List<SlotView> results = this.resultSlots(json.get("result"));
			int gridWidth = 1;
			int gridHeight = 1;

			if (results.isEmpty()) {
				return null;
			}

			// Grid size drives card layout: crafting types use 3x3, smithing uses 3x1 for its
			// three inputs, and cooking and stonecutting keep the 1x1 default.
			switch (type) {
				case "minecraft:crafting_shaped" -> {
					IngredientGrid grid = this.readShapedIngredients(json);
					ingredients.addAll(grid.ingredients());
					gridWidth = grid.width();
					gridHeight = grid.height();
				}
				case "minecraft:crafting_shapeless" -> {
					this.readIngredientArray(json.getAsJsonArray("ingredients"), ingredients);
					gridWidth = 3;
					gridHeight = 3;
				}
				case "minecraft:crafting_transmute" -> {
					ingredients.add(this.ingredientSlot(json.get("input")));
					ingredients.add(this.ingredientSlot(json.get("material")));
					gridWidth = 3;
					gridHeight = 3;
				}
				case "minecraft:smelting", "minecraft:blasting", "minecraft:smoking", "minecraft:campfire_cooking", "minecraft:stonecutting" ->
					ingredients.add(this.ingredientSlot(json.get("ingredient")));
				case "minecraft:smithing_transform" -> {
					ingredients.add(this.ingredientSlot(json.get("template")));
					ingredients.add(this.ingredientSlot(json.get("base")));
					ingredients.add(this.ingredientSlot(json.get("addition")));
					gridWidth = 3;
				}
				default -> {
					return null;
				}
			}

			// Turns "recipe/foo/bar.json" into "foo/bar" in the same namespace; if the path does
			// not fit, the raw resource id is used as the subtitle.
			class_2960 recipeId = this.dataPathToId(resourceId, "recipe/");
			return new RecipeView(index, this.recipeTitle(type), recipeId == null ? resourceId.toString() : recipeId.toString(),
					ingredients, results, gridWidth, gridHeight);
		} catch (IOException | RuntimeException exception) {
			return null;
		}
	}

	/**
	 * File-based entry point: opens the file and hands the parsed object to the JSON overload;
	 * read and parse failures yield null.
	 */
	private RecipeView readRecipe(int index, class_2960 recipeId, Path recipeFile) {
		try (BufferedReader reader = Files.newBufferedReader(recipeFile)) {
			JsonObject json = GSON.fromJson(reader, JsonObject.class);
			return this.readRecipe(index, recipeId, json);
		} catch (IOException | RuntimeException exception) {
			return null;
		}
	}

	/**
	 * Applies the same type rules as the resource overload, but the id arrives already stripped
	 * from the file path.
	 */
	private RecipeView readRecipe(int index, class_2960 recipeId, JsonObject json) {
		if (json == null || !json.has("type")) {
			return null;
		}

		String type = json.get("type").getAsString();
		List<SlotView> ingredients = new ArrayList<>();
		List<SlotView> results = this.resultSlots(json.get("result"));
		int gridWidth = 1;
		int gridHeight = 1;

		if (results.isEmpty()) {
			return null;
		}

		switch (type) {
			case "minecraft:crafting_shaped" -> {
				IngredientGrid grid = this.readShapedIngredients(json);
				ingredients.addAll(grid.ingredients());
				gridWidth = grid.width();
				gridHeight = grid.height();
			}
			case "minecraft:crafting_shapeless" -> {
				this.readIngredientArray(json.getAsJsonArray("ingredients"), ingredients);
				gridWidth = 3;
				gridHeight = 3;
			}
			case "minecraft:crafting_transmute" -> {
				ingredients.add(this.ingredientSlot(json.get("input")));
				ingredients.add(this.ingredientSlot(json.get("material")));
				gridWidth = 3;
				gridHeight = 3;
			}
			case "minecraft:smelting", "minecraft:blasting", "minecraft:smoking", "minecraft:campfire_cooking", "minecraft:stonecutting" ->
				ingredients.add(this.ingredientSlot(json.get("ingredient")));
			case "minecraft:smithing_transform" -> {
				ingredients.add(this.ingredientSlot(json.get("template")));
				ingredients.add(this.ingredientSlot(json.get("base")));
				ingredients.add(this.ingredientSlot(json.get("addition")));
				gridWidth = 3;
			}
			default -> {
				return null;
			}
		}

		return new RecipeView(index, this.recipeTitle(type), recipeId.toString(),
				ingredients, results, gridWidth, gridHeight);
	}

	/**
	 * Lays a shaped pattern onto a 3x3 grid. Width is the longest row, and shorter rows are padded
	 * with blanks: pattern ["AB", "C"] gives width 2 and raw cells A, B, C, empty.
	 */
	private IngredientGrid readShapedIngredients(JsonObject json) {
		JsonObject key = json.getAsJsonObject("key");
		JsonArray pattern = json.getAsJsonArray("pattern");

		// A missing key or pattern gives an empty 3x3 grid instead of failing the whole recipe.
		if (key == null || pattern == null) {
			return new IngredientGrid(List.of(), 3, 3);
		}

		int width = 0;

		for (JsonElement rowElement : pattern) {
			width = Math.max(width, rowElement.getAsString().length());
		}

		List<SlotView> raw = new ArrayList<>();

		for (JsonElement rowElement : pattern) {
			String row = rowElement.getAsString();

			for (int column = 0; column < width; column++) {
				char symbol = column < row.length() ? row.charAt(column) : ' ';

				// Spaces and symbols absent from the key both become empty slots.
				if (symbol == ' ' || !key.has(String.valueOf(symbol))) {
					raw.add(SlotView.EMPTY);
				} else {
					raw.add(this.ingredientSlot(key.get(String.valueOf(symbol))));
				}
			}
		}

		// Rows are rebuilt into nine cells, so the grid reported here is always 3x3 whatever the
		// pattern size.
		return new IngredientGrid(craftingTableSlots(raw, width, pattern.size()), 3, 3);
	}

	private void readIngredientArray(JsonArray array, List<SlotView> ingredients) {
		if (array == null) {
			return;
		}

		for (JsonElement element : array) {
			ingredients.add(this.ingredientSlot(element));
		}
	}

	/**
	 * The first alternative is the one drawn; an ingredient with no resolvable item shows as an
	 * empty slot but still takes its position.
	 */
	private SlotView ingredientSlot(JsonElement element) {
		List<class_1799> alternatives = this.ingredientStacks(element);
		class_1799 shown = alternatives.isEmpty() ? class_1799.field_8037 : alternatives.getFirst().method_7972();
		return new SlotView(shown, alternatives);
	}

	/**
	 * Accepts a string id or "#tag", an array whose alternatives are concatenated, or an object
	 * checked in the order item, id, tag, items; anything else yields nothing.
	 */
	private List<class_1799> ingredientStacks(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return List.of();
		}

		if (element.isJsonPrimitive()) {
			return this.stacksFromValue(element.getAsString());
		}

		if (element.isJsonArray()) {
			List<class_1799> alternatives = new ArrayList<>();

			for (JsonElement child : element.getAsJsonArray()) {
				alternatives.addAll(this.ingredientStacks(child));
			}

			return alternatives;
		}

		JsonObject object = element.getAsJsonObject();

		if (object.has("item")) {
			return this.stacksFromValue(object.get("item").getAsString());
		} else if (object.has("id")) {
			return this.stacksFromValue(object.get("id").getAsString());
		} else if (object.has("tag")) {
			return this.stacksFromValue("#" + object.get("tag").getAsString());
		} else if (object.has("items")) {
			return this.ingredientStacks(object.get("items"));
		} else {
			return List.of();
		}
	}

	/**
	 * Tag references read only from itemTags, so they resolve only if the tag was loaded earlier,
	 * and at most 64 stacks are taken from one tag.
	 */
	private List<class_1799> stacksFromValue(String value) {
		if (value == null || value.isBlank()) {
			return List.of();
		}

		if (value.startsWith("#")) {
			try {
				return this.itemTags.getOrDefault(class_2960.method_60654(value.substring(1)), List.of()).stream()
						.limit(64L)
						.map(class_1799::method_7972)
						.toList();
			} catch (RuntimeException exception) {
				return List.of();
			}
		}

		return this.itemFromId(value).map(item -> List.of(new class_1799(item))).orElse(List.of());
	}

	/**
	 * Produces at most one result slot; an unknown or missing result item gives an empty list,
	 * which callers treat as "skip this recipe".
	 */
	private List<SlotView> resultSlots(JsonElement element) {
		class_1799 stack = this.resultStack(element);

		if (stack.method_7960()) {
			return List.of();
		}

		return List.of(singleSlot(stack));
	}

	/**
	 * Adds a stack to the item list unless an entry with the same item and components is already
	 * there; the check is a linear scan over all items so far.
	 */
	private void addRecipeOutputItem(class_1799 stack) {
		if (stack.method_7960()) {
			return;
		}

		class_1799 displayStack = stack.method_46651(1);

		for (class_1799 existing : this.allItems) {
			if (sameItemAndComponents(existing, displayStack)) {
				return;
			}
		}

		this.allItems.add(displayStack);
	}

	/**
	 * Rejects null views, views without results, and views whose dedup key was seen before;
	 * returns whether the view was added.
	 */
	private boolean addRecipe(RecipeView view) {
		if (view == null || view.results().isEmpty()) {
			return false;
		}

		if (!this.loadedRecipeKeys.add(this.recipeKey(view))) {
			return false;
		}

		this.allRecipes.add(view);
		return true;
	}

	/**
	 * The key is title|subtitle| followed by the results, so ingredients play no part and two
	 * views differing only in ingredients count as the same recipe.
	 */
	private String recipeKey(RecipeView recipe) {
		StringBuilder key = new StringBuilder(recipe.title()).append('|').append(recipe.subtitle()).append('|');
		this.appendSlotKeys(key, recipe.results());
		return key.toString();
	}

	private void appendSlotKeys(StringBuilder key, List<SlotView> slots) {
		for (SlotView slot : slots) {
			key.append('[');

			for (class_1799 stack : slot.alternatives()) {
				key.append(stackKey(stack)).append(',');
			}

			key.append(']');
		}
	}

	/**
	 * Combines the registry id with the printed component data, so stacks of one item with
	 * different components get different keys.
	 */
	private static String stackKey(class_1799 stack) {
		if (stack.method_7960()) {
			return "empty";
		}

		return String.valueOf(class_7923.field_41178.method_10221(stack.method_7909())) + stack.method_57380().toString();
	}

	/**
	 * Wraps one stack as a slot whose only alternative is that stack; an empty input maps to the
	 * shared EMPTY slot.
	 */
	private static SlotView singleSlot(class_1799 stack) {
		if (stack.method_7960()) {
			return SlotView.EMPTY;
		}

		class_1799 display = stack.method_7972();
		return new SlotView(display, List.of(display.method_7972()));
	}

	/**
	 * A slot listing sixteen fixed stacks as alternatives, with the first one drawn.
	 */
	private static SlotView dyeSlot() {
		List<class_1799> alternatives = List.of(
				new class_1799(class_1802.field_8446), new class_1799(class_1802.field_8851),
				new class_1799(class_1802.field_8298), new class_1799(class_1802.field_8226),
				new class_1799(class_1802.field_8099), new class_1799(class_1802.field_8264),
				new class_1799(class_1802.field_8492), new class_1799(class_1802.field_8192),
				new class_1799(class_1802.field_8131), new class_1799(class_1802.field_8408),
				new class_1799(class_1802.field_8632), new class_1799(class_1802.field_8273),
				new class_1799(class_1802.field_8345), new class_1799(class_1802.field_8296),
				new class_1799(class_1802.field_8669), new class_1799(class_1802.field_8330));

		return new SlotView(alternatives.getFirst().method_7972(), alternatives);
	}

	/**
	 * Copies a width-by-height row-major list into a 3x3 grid, filling cells outside the source
	 * with EMPTY. For a 2x2 source, row 0 takes raw 0 and 1, row 1 takes raw 2 and 3 (rawIndex = 1
	 * * 2 + column), and column 2 plus row 2 stay empty.
	 */
	private static List<SlotView> craftingTableSlots(List<SlotView> raw, int sourceWidth, int sourceHeight) {
		List<SlotView> grid = new ArrayList<>(9);
		int width = Math.max(1, sourceWidth);
		int height = Math.max(1, sourceHeight);

		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				int rawIndex = row * width + column;

				// The bounds checks also cover sources larger than three, or a raw list shorter
				// than width times height, by treating the missing cells as empty.
				if (row >= height || column >= width || rawIndex < 0 || rawIndex >= raw.size()) {
					grid.add(SlotView.EMPTY);
				} else {
					grid.add(raw.get(rawIndex));
				}
			}
		}

		return grid;
	}

	/**
	 * A string result is an item id with count 1; an object prefers "id" over "item", and a count
	 * below 1 is raised to 1.
	 */
	private class_1799 resultStack(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return class_1799.field_8037;
		}

		if (element.isJsonPrimitive()) {
			return this.itemFromId(element.getAsString()).map(class_1799::new).orElse(class_1799.field_8037);
		}

		JsonObject object = element.getAsJsonObject();
		String id = object.has("id") ? object.get("id").getAsString() : object.has("item") ? object.get("item").getAsString() : "";
		int count = object.has("count") ? Math.max(1, object.get("count").getAsInt()) : 1;
		return this.itemFromId(id).map(item -> new class_1799(item, count)).orElse(class_1799.field_8037);
	}

	/**
	 * Resolves an id through the item registry and treats malformed ids, unknown ids and the one
	 * item constant filtered out here as absent.
	 */
	private Optional<class_1792> itemFromId(String id) {
		if (id == null || id.isBlank()) {
			return Optional.empty();
		}

		try {
			return class_7923.field_41178.method_17966(class_2960.method_60654(id))
					.filter(item -> item != class_1802.field_8162);
		} catch (RuntimeException exception) {
			return Optional.empty();
		}
	}

	/**
	 * Reads one tag entry: a string, or an object checked in the order id, item, tag, with the tag
	 * form prefixed by "#"; other shapes give null and are skipped.
	 */
	private String tagValue(JsonElement element) {
		if (element == null || element.isJsonNull()) {
			return null;
		}

		if (element.isJsonPrimitive()) {
			return element.getAsString();
		}

		JsonObject object = element.getAsJsonObject();

		if (object.has("id")) {
			return object.get("id").getAsString();
		} else if (object.has("item")) {
			return object.get("item").getAsString();
		} else if (object.has("tag")) {
			return "#" + object.get("tag").getAsString();
		} else {
			return null;
		}
	}

	/**
	 * Removes a folder prefix and the five-character ".json" suffix: "tags/item/logs.json" with
	 * prefix "tags/item/" becomes "logs", keeping the namespace.
	 */
	private class_2960 dataPathToId(class_2960 resourceId, String prefix) {
		String path = resourceId.method_12832();

		if (!path.startsWith(prefix) || !path.endsWith(".json")) {
			return null;
		}

		return class_2960.method_60655(resourceId.method_12836(), path.substring(prefix.length(), path.length() - 5));
	}

	private class_2960 pathToId(String namespace, Path root, Path file) {
		try {
			// Backslashes are turned into forward slashes so paths from any file system separator
			// produce the same id.
			String path = root.relativize(file).toString().replace('\\', '/');

			if (!path.endsWith(".json")) {
				return null;
			}

			return class_2960.method_60655(namespace, path.substring(0, path.length() - 5));
		} catch (RuntimeException exception) {
			return null;
		}
	}

	/**
	 * Maps known types to station names; unknown types show the type with "minecraft:" removed.
	 */
	private String recipeTitle(String type) {
		return switch (type) {
			case "minecraft:crafting_shaped", "minecraft:crafting_shapeless", "minecraft:crafting_transmute" -> "Crafting";
			case "minecraft:smelting" -> "Furnace";
			case "minecraft:blasting" -> "Blast Furnace";
			case "minecraft:smoking" -> "Smoker";
			case "minecraft:campfire_cooking" -> "Campfire";
			case "minecraft:stonecutting" -> "Stonecutter";
			case "minecraft:smithing_transform" -> "Smithing";
			default -> type.replace("minecraft:", "");
		};
	}

	/**
	 * Rebuilds the filtered list; the selection is kept only if it still appears in the new list,
	 * otherwise it moves to the first match or becomes empty.
	 */
	private void filterItems() {
		this.filteredItems.clear();
		String query = this.searchQuery();

		for (class_1799 stack : this.allItems) {
			if (this.matchesSearch(stack, query)) {
				this.filteredItems.add(stack);
			}
		}

		if (this.selectedItem.method_7960() || this.filteredItems.stream().noneMatch(stack -> sameItemAndComponents(stack, this.selectedItem))) {
			this.selectedItem = this.filteredItems.isEmpty() ? class_1799.field_8037 : this.filteredItems.getFirst().method_7972();
		}

		// Always refilters recipes, since the selection may have changed and recipeScroll is reset
		// there.
		this.filterRecipes();
	}

	/**
	 * Selects recipes whose results match the selected item by item and components, sorted like
	 * the full list.
	 */
	private void filterRecipes() {
		this.filteredRecipes.clear();
		this.recipeScroll = 0;

		if (this.selectedItem.method_7960()) {
			return;
		}

		for (RecipeView recipe : this.allRecipes) {
			if (recipe.outputs(this.selectedItem)) {
				this.filteredRecipes.add(recipe);
			}
		}

		this.filteredRecipes.sort(Comparator.comparing(RecipeView::title).thenComparing(RecipeView::subtitle));
	}

	/**
	 * An empty query matches everything. Both the display name and the registry id are normalised
	 * the same way as the query: "stone_bricks" becomes "stone bricks" and matches the id
	 * "minecraft:stone_bricks".
	 */
	private boolean matchesSearch(class_1799 stack, String query) {
		if (query.isBlank()) {
			return true;
		}

		String name = stack.method_7964().getString().toLowerCase(Locale.ROOT);
		String id = class_7923.field_41178.method_10221(stack.method_7909()).toString().toLowerCase(Locale.ROOT);
		return normalizeSearch(name).contains(query) || normalizeSearch(id).contains(query) || id.contains(query);
	}

	/**
	 * Guards against the box not existing yet, in which case the query is empty and every item
	 * matches.
	 */
	private String searchQuery() {
		return this.searchBox == null ? "" : normalizeSearch(this.searchBox.method_1882());
	}

	/**
	 * Draws both panel backgrounds with borders, the screen title, and the filtered item count at
	 * the bottom of the left panel.
	 */
	private void drawPanels(class_332 graphics) {
		graphics.method_25294(MARGIN, MARGIN, MARGIN + this.leftWidth, this.field_22790 - MARGIN, PANEL);
		graphics.method_73198(MARGIN, MARGIN, this.leftWidth, this.field_22790 - MARGIN * 2, BORDER);

		graphics.method_25294(this.recipeX - 8, MARGIN, this.field_22789 - MARGIN, this.field_22790 - MARGIN, PANEL);
		graphics.method_73198(this.recipeX - 8, MARGIN, this.field_22789 - this.recipeX - 2, this.field_22790 - MARGIN * 2, BORDER);

		graphics.method_51439(this.field_22793, this.field_22785, MARGIN + 8, MARGIN + 5, TEXT, false);
		graphics.method_51439(this.field_22793, class_2561.method_43469("mcrecipes.items.count", this.filteredItems.size()),
				MARGIN + 8, this.field_22790 - MARGIN - 13, TEXT_DIM, false);
	}

	/**
	 * Draws the visible window of the grid starting at itemScroll, highlighting the selected cell
	 * over the hovered one and showing a tooltip for the hovered stack.
	 */
	private void drawItems(class_332 graphics, int mouseX, int mouseY) {
		int columns = Math.max(1, this.itemGridWidth / ITEM_CELL);
		int rows = Math.max(1, this.itemGridHeight / ITEM_CELL);
		int visibleSlots = rows * columns;

		// method_44379 and the matching method_44380 after the loop bracket all cell drawing with
		// the grid rectangle; the two calls must stay paired.
		graphics.method_44379(this.itemGridX, this.itemGridY, this.itemGridX + this.itemGridWidth, this.itemGridY + this.itemGridHeight);

		for (int i = 0; i < visibleSlots; i++) {
			int index = this.itemScroll + i;

			if (index >= this.filteredItems.size()) {
				break;
			}

			class_1799 stack = this.filteredItems.get(index);
			// Cells fill row by row: with 12 columns, i = 13 lands at column 1, row 1, that is 24
			// pixels right and 24 pixels down from the grid origin.
			int x = this.itemGridX + i % columns * ITEM_CELL;
			int y = this.itemGridY + i / columns * ITEM_CELL;
			boolean hovered = inside(mouseX, mouseY, x, y, ITEM_CELL, ITEM_CELL);
			boolean selected = !this.selectedItem.method_7960() && sameItemAndComponents(this.selectedItem, stack);

			graphics.method_25294(x + 1, y + 1, x + ITEM_CELL - 1, y + ITEM_CELL - 1,
					selected ? PANEL_SELECTED : hovered ? PANEL_HOVER : PANEL_LIGHT);

			if (selected || hovered) {
				graphics.method_73198(x + 1, y + 1, ITEM_CELL - 2, ITEM_CELL - 2, selected ? 0xFF93D36F : 0xFF7EA7D8);
			}

			graphics.method_51427(stack, x + 4, y + 4);
			graphics.method_51431(this.field_22793, stack, x + 4, y + 4);

			if (hovered) {
				graphics.method_51446(this.field_22793, stack, mouseX, mouseY);
			}
		}

		graphics.method_44380();

		if (this.filteredItems.isEmpty()) {
			this.drawCenteredMuted(graphics, class_2561.method_43471("mcrecipes.empty.items"), this.itemGridX, this.itemGridY,
					this.itemGridWidth, this.itemGridHeight);
		}
	}

	/**
	 * Shows a header for the selected item (icon, fitted name, registry id, recipe count) and then
	 * the visible window of recipe cards, or a placeholder message when nothing is selected or no
	 * recipe matches.
	 */
	private void drawRecipePanel(class_332 graphics, int mouseX, int mouseY) {
		if (this.selectedItem.method_7960()) {
			this.drawCenteredMuted(graphics, class_2561.method_43471("mcrecipes.empty.selection"), this.recipeX, this.recipeY,
					this.recipeWidth, this.recipeHeight);
			return;
		}

		graphics.method_51427(this.selectedItem, this.recipeX + 2, MARGIN + 14);

		if (inside(mouseX, mouseY, this.recipeX + 2, MARGIN + 14, SLOT_SIZE - 2, SLOT_SIZE - 2)) {
			graphics.method_51446(this.field_22793, this.selectedItem, mouseX, mouseY);
		}

		graphics.method_51433(this.field_22793, this.fit(this.selectedItem.method_7964().getString(), this.recipeWidth - SLOT_SIZE - 12),
				this.recipeX + SLOT_SIZE + 6, MARGIN + 12, TEXT, false);
		graphics.method_51433(this.field_22793, class_7923.field_41178.method_10221(this.selectedItem.method_7909()).toString(),
				this.recipeX + SLOT_SIZE + 6, MARGIN + 24, TEXT_DIM, false);
		graphics.method_51439(this.field_22793, class_2561.method_43469("mcrecipes.recipes.count", this.filteredRecipes.size()),
				this.recipeX + SLOT_SIZE + 6, MARGIN + 38, TEXT_MUTED, false);

		if (this.filteredRecipes.isEmpty()) {
			// recipeStatus is empty unless loading found no recipes at all, so both branches show
			// the same message key in practice.
			this.drawCenteredMuted(graphics, this.recipeStatus.getString().isEmpty()
							? class_2561.method_43471("mcrecipes.empty.recipes")
							: this.recipeStatus,
					this.recipeX, this.recipeY, this.recipeWidth, this.recipeHeight);
			return;
		}

		int visible = Math.max(1, this.recipeHeight / RECIPE_CARD_HEIGHT);
		// The scroll is clamped again here because the recipe list may have shrunk since the last
		// wheel event.
		this.recipeScroll = clamp(this.recipeScroll, 0, Math.max(0, this.filteredRecipes.size() - visible));

		graphics.method_44379(this.recipeX, this.recipeY, this.recipeX + this.recipeWidth, this.recipeY + this.recipeHeight);

		for (int i = 0; i < visible; i++) {
			int index = this.recipeScroll + i;

			if (index >= this.filteredRecipes.size()) {
				break;
			}

			this.drawRecipeCard(graphics, this.filteredRecipes.get(index), this.recipeX, this.recipeY + i * RECIPE_CARD_HEIGHT,
					this.recipeWidth, mouseX, mouseY);
		}

		graphics.method_44380();
	}

	/**
	 * Draws one card: title and subtitle, the ingredient grid row-major from the card's top left,
	 * an arrow, and the first result on the right.
	 */
	private void drawRecipeCard(class_332 graphics, RecipeView recipe, int x, int y, int cardWidth, int mouseX, int mouseY) {
		graphics.method_25294(x, y, x + cardWidth, y + RECIPE_CARD_HEIGHT - 6, PANEL_LIGHT);
		graphics.method_73198(x, y, cardWidth, RECIPE_CARD_HEIGHT - 6, recipe.outputs(this.selectedItem) ? 0xFF93D36F : BORDER);

		graphics.method_51433(this.field_22793, this.fit(recipe.title(), cardWidth - 16), x + 8, y + 6, TEXT, false);
		graphics.method_51433(this.field_22793, recipe.subtitle(), x + 8, y + 18, TEXT_DIM, false);

		int ingredientX = x + 8;
		int ingredientY = y + 30;
		int gridWidth = Math.max(1, recipe.gridWidth());
		int gridHeight = Math.max(1, recipe.gridHeight());

		for (int row = 0; row < gridHeight; row++) {
			for (int column = 0; column < gridWidth; column++) {
				// Cells beyond the ingredient list are drawn as empty slots, so a shapeless recipe
				// with two ingredients still shows a full grid.
				int index = row * gridWidth + column;
				SlotView slot = index < recipe.ingredients().size() ? recipe.ingredients().get(index) : SlotView.EMPTY;
				this.drawSlot(graphics, slot, ingredientX + column * SLOT_SIZE, ingredientY + row * SLOT_SIZE, mouseX, mouseY);
			}
		}

		// The result slot is vertically centred on the grid: three rows give an offset of (60 -
		// 18) / 2 = 21, one row gives 1.
		int resultX = x + cardWidth - SLOT_SIZE - 32;
		int resultY = ingredientY + Math.max(0, (gridHeight * SLOT_SIZE - 18) / 2);

		graphics.method_51433(this.field_22793, ">", resultX - SLOT_SIZE, resultY + 5, TEXT_DIM, false);

		if (!recipe.results().isEmpty()) {
			this.drawSlot(graphics, recipe.results().getFirst(), resultX, resultY, mouseX, mouseY);
		}
	}

	/**
	 * Paints the slot frame first, so even empty slots keep their shape; the stack and its tooltip
	 * are drawn only when the slot shows something.
	 */
	private void drawSlot(class_332 graphics, SlotView slot, int x, int y, int mouseX, int mouseY) {
		graphics.method_25294(x, y, x + SLOT_SIZE - 2, y + SLOT_SIZE - 2, 0xFF151A20);
		graphics.method_73198(x, y, SLOT_SIZE - 2, SLOT_SIZE - 2, 0xFF3A4652);

		if (slot.display().method_7960()) {
			return;
		}

		graphics.method_51427(slot.display(), x + 1, y + 1);
		graphics.method_51431(this.field_22793, slot.display(), x + 1, y + 1);

		if (inside(mouseX, mouseY, x, y, SLOT_SIZE - 2, SLOT_SIZE - 2)) {
			graphics.method_51446(this.field_22793, slot.display(), mouseX, mouseY);
		}
	}

	/**
	 * Maps a point in the grid to an index: scroll plus row times columns plus column. A click
	 * past the end of the list selects nothing and is reported as unhandled.
	 */
	private boolean clickItem(double mouseX, double mouseY) {
		if (!inside(mouseX, mouseY, this.itemGridX, this.itemGridY, this.itemGridWidth, this.itemGridHeight)) {
			return false;
		}

		int columns = Math.max(1, this.itemGridWidth / ITEM_CELL);
		int col = (int) ((mouseX - this.itemGridX) / ITEM_CELL);
		int row = (int) ((mouseY - this.itemGridY) / ITEM_CELL);
		int index = this.itemScroll + row * columns + col;

		if (index >= 0 && index < this.filteredItems.size()) {
			this.selectedItem = this.filteredItems.get(index).method_7972();
			this.filterRecipes();
			return true;
		}

		return false;
	}

	/**
	 * Visible slots are whole rows times columns, never fewer than one row.
	 */
	private int visibleItemSlots(int columns) {
		return Math.max(1, this.itemGridHeight / ITEM_CELL) * columns;
	}

	private void drawCenteredMuted(class_332 graphics, class_2561 component, int x, int y, int areaWidth, int areaHeight) {
		graphics.method_27534(this.field_22793, component, x + areaWidth / 2, y + areaHeight / 2 - 4, TEXT_DIM);
	}

	/**
	 * Text that is too wide is cut to the width left after reserving room for "..." and then gets
	 * that suffix added.
	 */
	private String fit(String value, int maxWidth) {
		if (this.field_22793.method_1727(value) <= maxWidth) {
			return value;
		}

		return this.field_22793.method_27523(value, Math.max(0, maxWidth - this.field_22793.method_1727("..."))) + "...";
	}

	private static String safeItemName(class_1799 stack) {
		try {
			return stack.method_7964().getString();
		} catch (RuntimeException exception) {
			return class_7923.field_41178.method_10221(stack.method_7909()).toString();
		}
	}

	/**
	 * Trims, lowercases, and turns "_", "/" and ":" into spaces, so ids and names compare word by
	 * word.
	 */
	private static String normalizeSearch(String value) {
		return value.trim().toLowerCase(Locale.ROOT).replace('_', ' ').replace('/', ' ').replace(':', ' ');
	}

	/**
	 * The rectangle is half-open: a point on the right or bottom edge counts as outside.
	 */
	private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Empty stacks never match, not even each other, so an empty selection matches no item or
	 * recipe.
	 */
	private static boolean sameItemAndComponents(class_1799 first, class_1799 second) {
		return !first.method_7960() && !second.method_7960() && class_1799.method_31577(first, second);
	}

	/**
	 * A drawable slot: the stack shown plus every stack the slot accepts or yields.
	 */
	@Environment(EnvType.CLIENT)
	private record SlotView(class_1799 display, List<class_1799> alternatives) {
		private static final SlotView EMPTY = new SlotView(class_1799.field_8037, List.of());

		/**
		 * Resolves a slot display against the given context, dropping empty stacks and keeping at
		 * most 64; any failure gives an empty slot.
		 */
		private static SlotView fromDisplay(class_10302 display, class_10352 context) {
			try {
				List<class_1799> alternatives = display.method_64738(context).stream()
						.filter(stack -> !stack.method_7960())
						.limit(64L)
						.map(class_1799::method_7972)
						.toList();
				class_1799 shown = alternatives.isEmpty() ? class_1799.field_8037 : alternatives.getFirst().method_7972();
				return new SlotView(shown, alternatives);
			} catch (RuntimeException exception) {
				return EMPTY;
			}
		}

		/**
		 * One overload compares only the item, the other compares item and components through
		 * sameItemAndComponents.
		 */
		private boolean contains(class_1792 item) {
			return alternatives.stream().anyMatch(stack -> stack.method_31574(item));
		}

		private boolean contains(class_1799 stack) {
			return alternatives.stream().anyMatch(alternative -> sameItemAndComponents(alternative, stack));
		}
	}

	/**
	 * One recipe prepared for drawing: station title, recipe id as subtitle, ingredient slots laid
	 * out as gridWidth by gridHeight in row-major order, and result slots.
	 */
	@Environment(EnvType.CLIENT)
	private record RecipeView(int id, String title, String subtitle, List<SlotView> ingredients, List<SlotView> results,
							  int gridWidth, int gridHeight) {
		/**
		 * Converts a server-side display into a view; display types not matched below keep no
		 * ingredients and a 1x1 grid, and any failure returns null, which addRecipe rejects.
		 */
		private static RecipeView fromDisplay(int id, String recipeId, class_10295 display, class_10352 context) {
			try {
				List<SlotView> ingredients = new ArrayList<>();
				int gridWidth = 1;
				int gridHeight = 1;

				if (display instanceof class_10300 shaped) {
					List<SlotView> raw = shaped.comp_3270().stream()
							.map(slot -> SlotView.fromDisplay(slot, context))
							.toList();
					// The shaped display's own width and height position the raw slots, and the
					// padded result is always drawn as 3x3.
					ingredients.addAll(craftingTableSlots(raw, shaped.comp_3268(), shaped.comp_3269()));
					gridWidth = 3;
					gridHeight = 3;
				} else if (display instanceof class_10301 shapeless) {
					shapeless.comp_3271().stream()
							.map(slot -> SlotView.fromDisplay(slot, context))
							.forEach(ingredients::add);
					gridWidth = 3;
					gridHeight = 3;
				} else if (display instanceof class_10294 furnace) {
					ingredients.add(SlotView.fromDisplay(furnace.comp_3256(), context));
				} else if (display instanceof class_10315 stonecutter) {
					ingredients.add(SlotView.fromDisplay(stonecutter.comp_3305(), context));
				} else if (display instanceof class_10314 smithing) {
					ingredients.add(SlotView.fromDisplay(smithing.comp_3302(), context));
					ingredients.add(SlotView.fromDisplay(smithing.comp_3303(), context));
					ingredients.add(SlotView.fromDisplay(smithing.comp_3304(), context));
					gridWidth = 3;
				}

				// Every non-empty stack the result resolves to becomes its own result slot, so one
				// recipe can list several outputs.
				List<SlotView> results = display.comp_3258().method_64738(context).stream()
						.filter(stack -> !stack.method_7960())
						.map(stack -> new SlotView(stack.method_7972(), List.of(stack.method_7972())))
						.toList();

				return new RecipeView(id, displayName(display), recipeId, ingredients, results, gridWidth, gridHeight);
			} catch (RuntimeException exception) {
				return null;
			}
		}

		/**
		 * Unmatched display types fall back to their class's simple name with "RecipeDisplay"
		 * removed.
		 */
		private static String displayName(class_10295 display) {
			if (display instanceof class_10300 || display instanceof class_10301) {
				return "Crafting";
			} else if (display instanceof class_10294) {
				return "Furnace";
			} else if (display instanceof class_10315) {
				return "Stonecutter";
			} else if (display instanceof class_10314) {
				return "Smithing";
			}

			return display.getClass().getSimpleName().replace("RecipeDisplay", "");
		}

		/**
		 * True when any result slot holds a stack equal in item and components to the given one.
		 */
		private boolean outputs(class_1799 stack) {
			return this.results.stream().anyMatch(slot -> slot.contains(stack));
		}

		private boolean uses(class_1792 item) {
			return this.ingredients.stream().anyMatch(slot -> slot.contains(item));
		}
	}

	/**
	 * Carries the ingredients of a shaped recipe together with the grid size they are meant to
	 * fill.
	 */
	@Environment(EnvType.CLIENT)
	private record IngredientGrid(List<SlotView> ingredients, int width, int height) {
	}
}
