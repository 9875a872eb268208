// Stand-in for Minecraft (not on any registry here): Registries, filled when first used as the game's bootstrap does.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public final class class_7923 {
	/** ITEM */
	public static final Registry<class_1792> field_41178 = new Registry<>();
	/** POTION */
	public static final Registry<class_1842> field_41179 = new Registry<>();

	static {
		// The vanilla items that the mod and the game's data name, and the vanilla potions
		field_41178.registerAll("air arrow tipped_arrow lingering_potion gunpowder firework_star paper firework_rocket filled_map map"
				+ " written_book writable_book white_banner shield iron_sword white_dye light_gray_dye gray_dye black_dye brown_dye"
				+ " red_dye orange_dye yellow_dye lime_dye green_dye cyan_dye light_blue_dye blue_dye purple_dye magenta_dye pink_dye"
				+ " torch stick coal charcoal oak_log oak_wood oak_planks bundle red_bundle raw_iron iron_ingot beef cooked_beef stone"
				+ " stone_slab stone_bricks netherite_upgrade_smithing_template diamond_sword netherite_sword netherite_ingot"
				+ " diamond_axe netherite_axe", path -> new class_1792());
		field_41179.registerAll("water mundane thick awkward night_vision long_night_vision invisibility long_invisibility leaping"
				+ " long_leaping strong_leaping fire_resistance long_fire_resistance swiftness long_swiftness strong_swiftness slowness"
				+ " long_slowness strong_slowness turtle_master long_turtle_master strong_turtle_master water_breathing"
				+ " long_water_breathing healing strong_healing harming strong_harming poison long_poison strong_poison regeneration"
				+ " long_regeneration strong_regeneration strength long_strength strong_strength weakness long_weakness luck"
				+ " slow_falling long_slow_falling wind_charged weaving oozing infested", class_1842::new);
	}

	private class_7923() {
	}

	/** Registry: values by id, in the order they were registered. */
	public static final class Registry<T> implements Iterable<T> {
		private final Map<class_2960, T> values = new LinkedHashMap<>();
		private final Map<T, class_2960> ids = new LinkedHashMap<>();

		private void registerAll(String paths, Function<String, T> create) {
			for (String path : paths.split(" ")) {
				class_2960 id = class_2960.method_60655("minecraft", path);
				T value = create.apply(path);
				this.values.put(id, value);
				this.ids.put(value, id);
			}
		}

		/** getId(value): null when not registered */
		public class_2960 method_10221(T value) {
			return this.ids.get(value);
		}

		/** getEntry(value) */
		public class_6880<T> method_47983(T value) {
			return new class_6880<>(value);
		}

		/** getOptionalValue(id): empty when unknown */
		public Optional<T> method_17966(class_2960 id) {
			return Optional.ofNullable(this.values.get(id));
		}

		@Override
		public Iterator<T> iterator() {
			return this.values.values().iterator();
		}
	}
}
