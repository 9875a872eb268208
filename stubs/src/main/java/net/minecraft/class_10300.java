// Stand-in for Minecraft (not on any registry here): ShapedCraftingRecipeDisplay; ingredients row by row.
package net.minecraft;

import java.util.List;

public record class_10300(int comp_3268, int comp_3269, List<class_10302> comp_3270, class_10302 comp_3258) implements class_10295 {
}
