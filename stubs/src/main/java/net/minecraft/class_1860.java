// Stand-in for Minecraft (not on any registry here): Recipe.
package net.minecraft;

import java.util.List;

public interface class_1860 {
	/** getDisplays() */
	List<class_10295> method_64664();
}
