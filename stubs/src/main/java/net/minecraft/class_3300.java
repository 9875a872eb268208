// Stand-in for Minecraft (not on any registry here): ResourceManager over the loaded resource packs.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class class_3300 {
	private final List<Path> packs;

	/** @param packs the roots of the resource packs, folders or jars, the last one on top */
	public class_3300(List<Path> packs) {
		this.packs = packs;
	}

	/** findResources(startingPath, filter): assets/<ns>/<startingPath>/** as ns:startingPath/rest, by id */
	public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter) {
		Map<class_2960, class_3298> found = new TreeMap<>(Comparator.comparing(class_2960::toString));

		for (Path pack : this.packs) {
			Path assets = pack.resolve("assets");

			if (!Files.isDirectory(assets)) {
				continue;
			}

			try (Stream<Path> namespaces = Files.list(assets)) {
				for (Path namespace : namespaces.toList()) {
					Path start = namespace.resolve(startingPath);

					if (!Files.isDirectory(start)) {
						continue;
					}

					try (Stream<Path> files = Files.walk(start)) {
						for (Path file : files.filter(Files::isRegularFile).toList()) {
							class_2960 id = class_2960.method_60655(namespace.getFileName().toString(),
									startingPath + "/" + start.relativize(file).toString().replace('\\', '/'));

							if (filter.test(id)) {
								found.put(id, new class_3298(file));
							}
						}
					}
				}
			} catch (IOException exception) {
				throw new UncheckedIOException(exception);
			}
		}

		return found;
	}

	/** Host: the root of the classpath entry, folder or jar, that holds the resource {@code name} found at {@code url}. */
	public static Path rootOf(URL url, String name) {
		try {
			URI uri = url.toURI();

			if (uri.getScheme().equals("jar")) {
				try {
					return FileSystems.newFileSystem(uri, Map.of()).getPath("/");
				} catch (FileSystemAlreadyExistsException exception) {
					return FileSystems.getFileSystem(uri).getPath("/");
				}
			}

			Path path = Path.of(uri);

			for (String ignored : name.split("/")) {
				path = path.getParent();
			}

			return path;
		} catch (URISyntaxException | IOException exception) {
			throw new IllegalStateException("Cannot open " + url, exception);
		}
	}
}
