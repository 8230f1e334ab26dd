package eu.eldenia.map

/**
 * An event of the map, with the data it carries to the layers. Clicks that the layers report are
 * map events too, with no data of their own.
 */
abstract class MapEvent(val mapData: EventData) : ClickType() {
    constructor() : this(EventData())
}
