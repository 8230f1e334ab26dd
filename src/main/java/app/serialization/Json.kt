package app.serialization

import kotlinx.serialization.json.Json

/**
 * The JSON setup for the web services and for what the app stores as JSON: keys that a class
 * doesn't know are skipped, and default values are written too, so a stored or sent object
 * keeps every field.
 */
fun createJson(): Json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
