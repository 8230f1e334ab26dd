package eu.eldenia.app.feature.triton.tiles.database.entity

interface MBMetadata {

    val type: String

    val bounds: String

    val format: String

    val json: String

    /**
     * Zoom limits are nullable, unlike the text fields, which are typed non-null.
     */
    val minZoom: Int?

    val maxZoom: Int?
}
