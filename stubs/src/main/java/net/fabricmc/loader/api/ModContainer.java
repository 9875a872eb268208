// Stand-in for Fabric Loader (not on any registry here): one loaded mod.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public final class ModContainer {
	private final List<Path> rootPaths;
	final Map<String, List<String>> entrypoints;

	ModContainer(List<Path> rootPaths, Map<String, List<String>> entrypoints) {
		this.rootPaths = rootPaths;
		this.entrypoints = entrypoints;
	}

	/** The roots of the mod's jar or classes folder. */
	public List<Path> getRootPaths() {
		return this.rootPaths;
	}
}
