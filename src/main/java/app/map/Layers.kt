package app.map

data class Layers(
    val layers: List<Layer> = emptyList()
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
