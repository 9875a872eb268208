// Stand-in for Minecraft (not on any registry here): TextFieldWidget, a one-line text box.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 {
	private final class_327 textRenderer;
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private String text = "";
	private int maxLength = 32;
	private class_2561 placeholder = class_2561.method_43473();
	private Consumer<String> changedListener = text -> {
	};
	private boolean focused;

	public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 narration) {
		this.textRenderer = textRenderer;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** setMaxLength(length) */
	public void method_1880(int maxLength) {
		this.maxLength = maxLength;
	}

	/** setPlaceholder(text): shown while the box is empty */
	public void method_47404(class_2561 placeholder) {
		this.placeholder = placeholder;
	}

	/** setChangedListener(listener): called with the new text on every change */
	public void method_1863(Consumer<String> changedListener) {
		this.changedListener = changedListener;
	}

	/** setFocused(focused) */
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	/** getText() */
	public String method_1882() {
		return this.text;
	}

	/** Host: a click inside the box focuses it. */
	public boolean mouseClicked(class_11909 click) {
		if (click.comp_4798() >= this.x && click.comp_4799() >= this.y
				&& click.comp_4798() < this.x + this.width && click.comp_4799() < this.y + this.height) {
			this.focused = true;
			return true;
		}

		return false;
	}

	/** Host: a typed character, added when focused and within the max length. */
	public void charTyped(char character) {
		if (this.focused && this.text.length() < this.maxLength) {
			this.text += character;
			this.changedListener.accept(this.text);
		}
	}

	/** Host: draws the text, or the placeholder while empty. */
	public void render(class_332 context) {
		context.method_51439(this.textRenderer, this.text.isEmpty() ? this.placeholder : class_2561.method_43470(this.text),
				this.x + 4, this.y + (this.height - 8) / 2, 0xFFE0E0E0, true);
	}
}
