// Stand-in for Minecraft (not on any registry here): Click, a mouse click at x, y.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int button) {
	/** button(): 0 left, 1 right */
	public int method_74245() {
		return this.button;
	}
}
