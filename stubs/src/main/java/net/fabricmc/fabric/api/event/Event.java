// Stand-in for Fabric API (not on any registry here): an event that keeps its listeners.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/** @param invoker makes the invoker that calls each of the listeners in order */
	public Event(Function<List<T>, T> invoker) {
		this.invoker = invoker.apply(this.listeners);
	}

	public void register(T listener) {
		this.listeners.add(listener);
	}

	public T invoker() {
		return this.invoker;
	}
}
