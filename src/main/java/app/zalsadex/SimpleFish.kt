/*
 * Immutable pair of a fish identifier and its display name.
 */
package app.zalsadex

data class SimpleFish(val id: String, val name: String)
