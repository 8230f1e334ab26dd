package eu.eldenia.map

/**
 * What a layer hands back to the owner of the map when one of its elements is clicked.
 */
abstract class ClickType
