// Stand-in for Minecraft (not on any registry here): StonecutterRecipeDisplay.
package net.minecraft;

public record class_10315(class_10302 comp_3305, class_10302 comp_3258) implements class_10295 {
}
