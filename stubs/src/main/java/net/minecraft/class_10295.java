// Stand-in for Minecraft (not on any registry here): RecipeDisplay, how a recipe is shown.
package net.minecraft;

public interface class_10295 {
	/** result() */
	class_10302 comp_3258();
}
