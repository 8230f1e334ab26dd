/*
 * Map event carrying one WaterLayerType value; two instances are equal when their types are equal.
 */
package app.event2

import map.settings.WaterLayerType

data class OnWaterLayerTypeChanged(val type: WaterLayerType) : MapEvent
