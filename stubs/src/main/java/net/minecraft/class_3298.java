// Stand-in for Minecraft (not on any registry here): Resource, one file of a resource pack.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public record class_3298(Path path) {
	/** getReader() */
	public BufferedReader method_43039() throws IOException {
		return Files.newBufferedReader(this.path);
	}
}
