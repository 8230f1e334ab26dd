package app.convert

import app.display2.ScanMode
import app.map.MapLayer
import app.map3.LayerProviders
import map.settings.WaterLayerType

/**
 * Same layers in the same order as boatLayers.
 */
fun welmeNoLayers(provider: LayerProviders) = listOf(
    provider.layer13,
    provider.layer14,
    provider.layer9,
    provider.layer17,
    provider.layer20,
    provider.layer21
)

fun boatLayers(provider: LayerProviders) = listOf(
    provider.layer13,
    provider.layer14,
    provider.layer9,
    provider.layer17,
    provider.layer20,
    provider.layer21
)

/**
 * Same as boatLayers, with layer10 inserted before layer21.
 */
fun deeperWelmeNoLayers(provider: LayerProviders) = listOf(
    provider.layer13,
    provider.layer14,
    provider.layer9,
    provider.layer17,
    provider.layer20,
    provider.layer10,
    provider.layer21
)

fun iceLayers(provider: LayerProviders) = listOf(
    provider.layer14,
    provider.layer20,
    provider.layer6,
    provider.layer21
)

fun collectLayers(
    provider: LayerProviders,
    scanMode: ScanMode,
    autoband: Boolean,
    waterLayerType: WaterLayerType
): List<MapLayer> {
    // Order is kept as built: water layers, shared layers, mode layers, then layer18 and layer3
    // last.
    return buildList {
        addAll(waterLayers(waterLayerType, provider))
        add(provider.layer11)
        add(provider.layer4)
        // Only the Deeper bait boat gets this extra layer
        addAll(listOfNotNull(if (scanMode == ScanMode.DeeperWelmeNo) provider.layer7 else null))
        add(provider.layer15)
        addAll(layersFor(scanMode, provider))
        addAll(listOf(provider.layer18, provider.layer3))
    }
}

/**
 * No else branch, so a new ScanMode will not compile until mapped here; every mode list ends with
 * layer21.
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
    provider.layer14,
    provider.layer9,
    provider.layer20,
    provider.layer5,
    provider.layer21
)

fun standardLayers(provider: LayerProviders) = listOf(
    provider.layer14,
    provider.layer9,
    provider.layer20,
    provider.layer21
)

/**
 * GLOBAL and HARDNESS both end with layer16; OUTLINE uses layer19 alone.
 */
fun waterLayers(type: WaterLayerType, provider: LayerProviders) = when (type) {
    WaterLayerType.OUTLINE -> listOf(provider.layer19)
    WaterLayerType.GLOBAL -> listOf(provider.layer8, provider.layer12, provider.layer16)
    WaterLayerType.HARDNESS -> listOf(provider.layer2, provider.layer1, provider.layer16)
}
