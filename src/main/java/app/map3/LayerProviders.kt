/*
 * Hands out the map's layers as MapLayer objects: one ordered list for the default map, and each
 * layer singly by name, so callers can reach a given layer to clear or refresh it.
 */
package app.map3

import app.map.MapLayer

/**
 * Every member is a val, so callers can read the layers but cannot replace them through this
 * interface.
 */
interface LayerProviders {
    /** The layers that a map shows by default, in their order. */
    val layers: List<MapLayer>

    val hardnessShadingLayerController: MapLayer

    val hardnessLayerController: MapLayer

    val balloonPopupLayer: MapLayer

    val onShoreLayer: MapLayer

    val castingRadiusLayer: MapLayer

    val iceHolesLayer: MapLayer

    val personalBathymetryDynamicLayer: MapLayer

    val globalBathymetryLayerController: MapLayer

    val travelPathLayer: MapLayer

    val welmeNoMissionLayer: MapLayer

    val personalBathymetryLayer: MapLayer

    val depthShadingLayerController: MapLayer

    val homePointIconLayer: MapLayer

    val accuracyCircleLayer: MapLayer

    val boatRampLayer: MapLayer

    val waterInfoLayerController: MapLayer

    val boatLayer: MapLayer

    val markLayer: MapLayer

    val outlineLayerController: MapLayer

    val humanIconLayer: MapLayer

    val sonarIconLayer: MapLayer
}
