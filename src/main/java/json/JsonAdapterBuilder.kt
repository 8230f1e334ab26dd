package json

import com.google.gson.GsonBuilder

/**
 * The Gson builder that the triton and client id registry APIs parse with, as
 * json.adapter.JsonConverter is the Gson that the app converts with.
 */
typealias JsonAdapterBuilder = GsonBuilder

/**
 * The APIs' one shared configuration step before create(); they need nothing beyond Gson's
 * defaults.
 */
fun GsonBuilder.configure(): GsonBuilder = this
