// Stand-in for Minecraft (not on any registry here): DrawContext, a renderer that records what is drawn,
// a line each: texts, items and tooltips with their position. Fills, outlines and scissors are not recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
	/** What was drawn, in order. */
	public final List<String> drawn = new ArrayList<>();

	/** fill(x1, y1, x2, y2, argb) */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
	}

	/** drawStrokedRectangle(x, y, width, height, argb) */
	public void method_73198(int x, int y, int width, int height, int color) {
	}

	/** drawText(textRenderer, text, x, y, color, shadow) */
	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		return this.method_51433(textRenderer, text.getString(), x, y, color, shadow);
	}

	/** drawText(textRenderer, string, x, y, color, shadow): the x after the text */
	public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		this.drawn.add("text " + x + "," + y + " " + text);
		return x + textRenderer.method_1727(text);
	}

	/** drawCenteredTextWithShadow(textRenderer, text, centerX, y, color) */
	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		String string = text.getString();
		this.method_51433(textRenderer, string, centerX - textRenderer.method_1727(string) / 2, y, color, true);
	}

	/** drawItem(stack, x, y) */
	public void method_51427(class_1799 stack, int x, int y) {
		String components = stack.method_57380().isEmpty() ? "" : stack.method_57380().toString();
		this.drawn.add("item " + x + "," + y + " " + class_7923.field_41178.method_10221(stack.method_7909()) + components);
	}

	/** drawStackOverlay(textRenderer, stack, x, y): the count when above 1 */
	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
		if (stack.getCount() > 1) {
			this.method_51433(textRenderer, String.valueOf(stack.getCount()), x, y, 0xFFFFFFFF, true);
		}
	}

	/** drawItemTooltip(textRenderer, stack, x, y): the stack's name */
	public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
		this.drawn.add("tooltip " + x + "," + y + " " + stack.method_7964().getString());
	}

	/** enableScissor(x1, y1, x2, y2) */
	public void method_44379(int x1, int y1, int x2, int y2) {
	}

	/** disableScissor() */
	public void method_44380() {
	}
}
