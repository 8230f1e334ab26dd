package app.map.element

import app.map3.LayerScope

/** The global bathymetry's CartoCSS style, for the bathymetry and outline layers. */
data class BathymetryStyleEvent(val cartoCss: String) : LayerScope

/** The CartoCSS style of the fishing spots layer. */
data class FishingSpotsStyleEvent(val cartoCss: String) : LayerScope

/** The CartoCSS style of the boat ramps layer. */
data class BoatRampsStyleEvent(val cartoCss: String) : LayerScope

/** The CartoCSS style of the water info layer. */
data class CartoCssState(val cartoCss: String) : LayerScope

/** The CartoCSS style of the dynamic (personal) bathymetry. */
data class DynamicBathymetryStyleEvent(val cartoCss: String) : LayerScope
