package app.convert

import app.display2.ScanMode
import app.map.MapLayer
import app.map3.LayerProviders
import map.settings.WaterLayerType

/**
 * Same layers in the same order as boatLayers.
 */
fun welmeNoLayers(provider: LayerProviders) = listOf(
    provider.homePointIconLayer,
    provider.accuracyCircleLayer,
    provider.travelPathLayer,
    provider.boatLayer,
    provider.humanIconLayer,
    provider.sonarIconLayer
)

fun boatLayers(provider: LayerProviders) = listOf(
    provider.homePointIconLayer,
    provider.accuracyCircleLayer,
    provider.travelPathLayer,
    provider.boatLayer,
    provider.humanIconLayer,
    provider.sonarIconLayer
)

/**
 * Same as boatLayers, with welmeNoMissionLayer inserted before sonarIconLayer.
 */
fun deeperWelmeNoLayers(provider: LayerProviders) = listOf(
    provider.homePointIconLayer,
    provider.accuracyCircleLayer,
    provider.travelPathLayer,
    provider.boatLayer,
    provider.humanIconLayer,
    provider.welmeNoMissionLayer,
    provider.sonarIconLayer
)

fun iceLayers(provider: LayerProviders) = listOf(
    provider.accuracyCircleLayer,
    provider.humanIconLayer,
    provider.iceHolesLayer,
    provider.sonarIconLayer
)

fun collectLayers(
    provider: LayerProviders,
    scanMode: ScanMode,
    autoband: Boolean,
    waterLayerType: WaterLayerType
): List<MapLayer> {
    // Order is kept as built: water layers, shared layers, mode layers, then markLayer and balloonPopupLayer
    // last.
    return buildList {
        addAll(waterLayers(waterLayerType, provider))
        add(provider.personalBathymetryLayer)
        add(provider.onShoreLayer)
        // Only the Deeper bait boat gets this extra layer
        addAll(listOfNotNull(if (scanMode == ScanMode.DeeperWelmeNo) provider.personalBathymetryDynamicLayer else null))
        add(provider.boatRampLayer)
        addAll(layersFor(scanMode, provider))
        addAll(listOf(provider.markLayer, provider.balloonPopupLayer))
    }
}

/**
 * No else branch, so a new ScanMode will not compile until mapped here; every mode list ends with
 * sonarIconLayer.
 */
fun layersFor(scanMode: ScanMode, provider: LayerProviders): List<MapLayer> = when (scanMode) {
    ScanMode.Standard -> standardLayers(provider)
    ScanMode.Boat -> boatLayers(provider)
    ScanMode.Onshore -> onshoreLayers(provider)
    ScanMode.Ice -> iceLayers(provider)
    ScanMode.WelmeNo -> welmeNoLayers(provider)
    ScanMode.DeeperWelmeNo -> deeperWelmeNoLayers(provider)
}

fun onshoreLayers(provider: LayerProviders) = listOf(
    provider.accuracyCircleLayer,
    provider.travelPathLayer,
    provider.humanIconLayer,
    provider.castingRadiusLayer,
    provider.sonarIconLayer
)

fun standardLayers(provider: LayerProviders) = listOf(
    provider.accuracyCircleLayer,
    provider.travelPathLayer,
    provider.humanIconLayer,
    provider.sonarIconLayer
)

/**
 * GLOBAL and HARDNESS both end with waterInfoLayerController; OUTLINE uses outlineLayerController alone.
 */
fun waterLayers(type: WaterLayerType, provider: LayerProviders) = when (type) {
    WaterLayerType.OUTLINE -> listOf(provider.outlineLayerController)
    WaterLayerType.GLOBAL -> listOf(provider.globalBathymetryLayerController, provider.depthShadingLayerController, provider.waterInfoLayerController)
    WaterLayerType.HARDNESS -> listOf(provider.hardnessLayerController, provider.hardnessShadingLayerController, provider.waterInfoLayerController)
}
