package app.event2

import eu.eldenia.features.map.domain.entity.CastingRadius

/** The stored casting radius changed (MapSettingsMiddleware sends it once a changed radius is stored). */
data class CastingRadiusChanged(val castingRadius: CastingRadius)
