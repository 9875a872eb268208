// Stand-in for Minecraft (not on any registry here): Items, the registered vanilla items that the mod names.
package net.minecraft;

/**
 * Declares only a few vanilla items, each looked up by id in the class_7923 registry rather than
 * created and registered here as the game's Items class does; an id missing there throws while
 * this class initializes.
 */
public final class class_1802 {
	public static final class_1792 field_8162 = get("air");
	public static final class_1792 field_8107 = get("arrow");
	public static final class_1792 field_8087 = get("tipped_arrow");
	public static final class_1792 field_8150 = get("lingering_potion");
	public static final class_1792 field_8054 = get("gunpowder");
	public static final class_1792 field_8450 = get("firework_star");
	public static final class_1792 field_8407 = get("paper");
	public static final class_1792 field_8639 = get("firework_rocket");
	public static final class_1792 field_8204 = get("filled_map");
	public static final class_1792 field_8895 = get("map");
	public static final class_1792 field_8360 = get("written_book");
	public static final class_1792 field_8674 = get("writable_book");
	public static final class_1792 field_8539 = get("white_banner");
	public static final class_1792 field_8255 = get("shield");
	public static final class_1792 field_8371 = get("iron_sword");
	public static final class_1792 field_8446 = get("white_dye");
	public static final class_1792 field_8851 = get("light_gray_dye");
	public static final class_1792 field_8298 = get("gray_dye");
	public static final class_1792 field_8226 = get("black_dye");
	public static final class_1792 field_8099 = get("brown_dye");
	public static final class_1792 field_8264 = get("red_dye");
	public static final class_1792 field_8492 = get("orange_dye");
	public static final class_1792 field_8192 = get("yellow_dye");
	public static final class_1792 field_8131 = get("lime_dye");
	public static final class_1792 field_8408 = get("green_dye");
	public static final class_1792 field_8632 = get("cyan_dye");
	public static final class_1792 field_8273 = get("light_blue_dye");
	public static final class_1792 field_8345 = get("blue_dye");
	public static final class_1792 field_8296 = get("purple_dye");
	public static final class_1792 field_8669 = get("magenta_dye");
	public static final class_1792 field_8330 = get("pink_dye");

	private class_1802() {
	}

	private static class_1792 get(String path) {
		return class_7923.field_41178.method_17966(class_2960.method_60655("minecraft", path)).orElseThrow();
	}
}
