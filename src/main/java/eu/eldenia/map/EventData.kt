package eu.eldenia.map

/**
 * What a map event carries to the map's layers. Each layer controller reads the kinds of data it
 * knows and passes over the rest; an event that carries nothing holds a plain EventData.
 */
open class EventData
