package app.event2

import app.middleware.MapOverlayItem

/**
 * The notifications of the marks of a selected cluster, one a mark, in the cluster's order: the
 * map overlay's cluster item, which the store hands to the screen's notification.
 */
typealias MarksLoaded = MapOverlayItem.MarkCluster
