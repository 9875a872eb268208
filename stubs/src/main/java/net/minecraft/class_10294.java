// Stand-in for Minecraft (not on any registry here): FurnaceRecipeDisplay (smelting, blasting, smoking, campfire).
package net.minecraft;

public record class_10294(class_10302 comp_3256, class_10302 comp_3258) implements class_10295 {
}
