package app.map

import java.util.concurrent.atomic.AtomicLong

data class Layers(
    val layers: List<MapLayer> = emptyList()
) {
    // Taken from a shared counter on each instance; not part of equality.
    val revision: Long = layersRevision.incrementAndGet()

    /**
     * Prints the layer count rather than every layer, plus this revision.
     */
    override fun toString(): String {
        return "Layers(layers=[${layers.size}], revision=$revision)"
    }
}

// Counts the instances made, so each gets its own revision.
private val layersRevision = AtomicLong()
