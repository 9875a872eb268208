// Stand-in for Minecraft (not on any registry here): SlotDisplay, a plain one that holds its stacks.
package net.minecraft;

import java.util.List;

public record class_10302(List<class_1799> stacks) {
	/** getStacks(context): the stacks that may stand in the slot */
	public List<class_1799> method_64738(class_10352 context) {
		return this.stacks;
	}
}
