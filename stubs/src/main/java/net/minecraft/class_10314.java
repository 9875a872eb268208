// Stand-in for Minecraft (not on any registry here): SmithingRecipeDisplay.
package net.minecraft;

public record class_10314(class_10302 comp_3302, class_10302 comp_3303, class_10302 comp_3304, class_10302 comp_3258)
		implements class_10295 {
}
