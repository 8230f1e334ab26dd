/*
 * The list reply is a bare array of items, each with ref, name and last use.
 */
package eu.eldenia.app.feature.cidregistry.api.dto

class ListRefResponse : ArrayList<ListRefResponse.Item>() {
    data class Item(
        val ref: String,
        val name: String,
        val lastUse: String,
    )
}
