package eu.eldenia.map

/** What a map screen (its fragment, its layers' clicks, the screens over it) asks of the map's view model. */
abstract class MapAction
