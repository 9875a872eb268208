// Stand-in for Minecraft (not on any registry here): ShapelessCraftingRecipeDisplay.
package net.minecraft;

import java.util.List;

public record class_10301(List<class_10302> comp_3271, class_10302 comp_3258) implements class_10295 {
}
