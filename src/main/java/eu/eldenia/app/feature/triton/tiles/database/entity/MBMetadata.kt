package eu.eldenia.app.feature.triton.tiles.database.entity

interface MBMetadata {

    val type: String?

    val bounds: String?

    val format: String?

    val json: String?

    /**
     * Every field is nullable: a key missing from the file's metadata table reads as null.
     */
    val minZoom: Int?

    val maxZoom: Int?
}
