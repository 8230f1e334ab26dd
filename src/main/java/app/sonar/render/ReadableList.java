package app.sonar.render;

import markers.MappedMarker;

/**
 * Raw Iterable, so elements come back as Object and callers cast them.
 */
public interface ReadableList extends Iterable, MappedMarker {
	int size();

	Object get(int index);
}
