/*
 * Creates and holds the map layers for one projection and style set. Some layers are passed in,
 * and the rest are constructed once here. The layers list is rebuilt on each read. It first picks
 * the depth layer through a blocking premium-state check, then adds personal bathymetry, on-shore
 * spots, boat ramps and marks, in that order. All other layers are reached only through their own
 * properties.
 */
package app.map3

import app.factory.subscriptions.GetPremiumState
import app.layers.AccuracyCircleLayer
import app.layers.WelmeNoMissionLayer
import app.layers.BalloonPopupLayer
import app.layers.BoatLayer
import app.layers.CastingRadiusLayer
import app.layers.HomePointIconLayer
import app.layers.HumanIconLayer
import app.layers.IceHolesLayer
import app.layers.MarkLayer
import app.layers.PersonalBathymetryLayer
import app.layers.PersonalBathymetryDynamicLayer
import app.layers.SonarIconLayer
import app.layers.TravelPathLayer
import app.map.MapLayer
import app.result.fold
import billing.isActiveWithinLimit
import com.rallevia.layers.ClusterElementBuilder
import com.rallevia.projections.Projection
import kotlinx.coroutines.runBlocking
import map.elements.MapStyles

class LayerRegistry(
    projection: Projection,
    mapStyleProvider: MapStyles,
    private val getPremiumState: GetPremiumState,
    override val globalBathymetryLayerController: MapLayer,
    override val outlineLayerController: MapLayer,
    override val hardnessLayerController: MapLayer,
    override val hardnessShadingLayerController: MapLayer,
    override val depthShadingLayerController: MapLayer,
    override val waterInfoLayerController: MapLayer,
    private val onShoreFishingSpotsLayer: MapLayer,
    private val boatRampSpotsLayer: MapLayer,
    clusterElementBuilder: ClusterElementBuilder
) : LayerProviders {

    /**
     * Exposes the injected boat-ramp layer under the interface name; it is the same object, not a
     * copy.
     */
    override val boatRampLayer: MapLayer = this.boatRampSpotsLayer
    /**
     * Layers built here are created once, when the registry is constructed, and share the same
     * projection instance.
     */
    override val personalBathymetryDynamicLayer: MapLayer  = PersonalBathymetryDynamicLayer(projection)
    override val sonarIconLayer: MapLayer  = SonarIconLayer(projection, mapStyleProvider)
    override val iceHolesLayer: MapLayer = IceHolesLayer(projection)
    override val welmeNoMissionLayer: MapLayer  = WelmeNoMissionLayer(projection, mapStyleProvider)
    override val castingRadiusLayer: MapLayer  = CastingRadiusLayer(projection, mapStyleProvider)
    override val homePointIconLayer: MapLayer  = HomePointIconLayer(projection, mapStyleProvider)
    override val personalBathymetryLayer: MapLayer = PersonalBathymetryLayer(projection)
    override val travelPathLayer: MapLayer  = TravelPathLayer(projection)
    override val accuracyCircleLayer: MapLayer  = AccuracyCircleLayer(projection, mapStyleProvider)
    override val markLayer: MapLayer = MarkLayer(projection, clusterElementBuilder)
    override val boatLayer: MapLayer  = BoatLayer(projection, mapStyleProvider)
    /**
     * Same object as the injected on-shore fishing spots layer.
     */
    override val onShoreLayer: MapLayer = this.onShoreFishingSpotsLayer
    override val humanIconLayer: MapLayer  = HumanIconLayer(projection, mapStyleProvider)
    override val balloonPopupLayer: MapLayer = BalloonPopupLayer(projection)

    private val attachedLayers: kotlin.collections.List<MapLayer> = ArrayList()

    /**
     * The getter runs on every access, so each read repeats the premium check and returns a new
     * read-only list of five layers. A change in premium state shows up on the next read.
     */
    override val layers: kotlin.collections.List<MapLayer>
        get() = mutableListOf<MapLayer>().apply {
            add(selectDepthLayer())
            add(personalBathymetryLayer)
            add(onShoreFishingSpotsLayer)
            add(boatRampSpotsLayer)
            add(markLayer)
        }.toList()

    /**
     * Premium users get the global bathymetry layer; everyone else, including when the lookup
     * fails, gets the outline layer.
     */
    private fun selectDepthLayer(): MapLayer {
        return if (hasPremiumAccess()) {
            globalBathymetryLayerController
        } else {
            outlineLayerController
        }
    }

    /**
     * runBlocking holds the calling thread until getPremiumState finishes, so any thread reading
     * layers waits on this lookup.
     */
    private fun hasPremiumAccess(): Boolean {
        // A failed premium-state lookup counts as no premium access
        return runBlocking {
            // A success is the activity check; a failure becomes false.
            getPremiumState().fold({ it.isActiveWithinLimit }, { false })
        }
    }
}
