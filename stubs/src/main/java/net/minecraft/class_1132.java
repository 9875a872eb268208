// Stand-in for Minecraft (not on any registry here): IntegratedServer, the single-player world's server.
package net.minecraft;

import java.util.List;

public final class class_1132 {
	private final class_3218 overworld = new class_3218();
	private final class_1863 recipeManager;

	/** @param recipes what its recipe manager holds */
	public class_1132(List<class_8786<?>> recipes) {
		this.recipeManager = new class_1863(recipes);
	}

	/** getOverworld() */
	public class_3218 method_30002() {
		return this.overworld;
	}

	/** getRecipeManager() */
	public class_1863 method_3772() {
		return this.recipeManager;
	}
}
