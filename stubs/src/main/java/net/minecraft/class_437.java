// Stand-in for Minecraft (not on any registry here): Screen, which keeps its widgets and renders them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
	/** title */
	protected final class_2561 field_22785;
	/** client */
	protected class_310 field_22787;
	/** width */
	public int field_22789;
	/** height */
	public int field_22790;
	/** textRenderer */
	protected final class_327 field_22793 = new class_327();
	private final List<class_342> widgets = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	/** Host: opens the screen in the client with its scaled window size. */
	public final void init(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.widgets.clear();
		this.method_25426();
	}

	/** init() */
	protected void method_25426() {
	}

	/** render(context, mouseX, mouseY, delta): draws the widgets */
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_342 widget : this.widgets) {
			widget.render(context);
		}
	}

	/** mouseClicked(click, doubled): true when a widget took the click */
	public boolean method_25402(class_11909 click, boolean doubled) {
		for (class_342 widget : this.widgets) {
			if (widget.mouseClicked(click)) {
				return true;
			}
		}

		return false;
	}

	/** mouseScrolled(x, y, horizontal, vertical) */
	public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
		return false;
	}

	/** shouldPause() */
	public boolean method_25421() {
		return true;
	}

	/** addDrawableChild(widget) */
	protected <T extends class_342> T method_37063(T widget) {
		this.widgets.add(widget);
		return widget;
	}

	/** setInitialFocus(element) */
	protected void method_48265(class_342 element) {
		element.method_25365(true);
	}

	/** Host: a typed character goes to the widgets; the focused text field takes it. */
	public void charTyped(char character) {
		for (class_342 widget : this.widgets) {
			widget.charTyped(character);
		}
	}

	/** Host: a key pressed while the screen is open; Escape (256) closes it. */
	public void keyPressed(int code) {
		if (code == 256) {
			this.field_22787.method_1507(null);
		}
	}
}
