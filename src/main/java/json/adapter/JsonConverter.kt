package json.adapter

/**
 * The JSON converter that the app stores settings and documents with: Gson.
 */
typealias JsonConverter = com.google.gson.Gson
