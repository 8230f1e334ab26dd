/*
 * Read-only indexed sequence that exposes size and get, can be iterated, and is marked as a Kotlin
 * mapped collection type.
 */
package app.sonar.render;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ReadableList extends Iterable, KMappedMarker {
	int size();

	Object get(int index);
}
