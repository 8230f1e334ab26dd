/*
 * Process-wide map of features by key; registering a duplicate key replaces the earlier feature,
 * and unknown keys return null.
 */
package app.location2

object FeatureRegistry {
    val features = mutableMapOf<Feature.FeatureKey, Feature>()
    fun find(key: Feature.FeatureKey): Feature? {
        return features[key]
    }

    fun addFeature(feature: Feature): FeatureRegistry {
        features[feature.key] = feature
        return this
    }

    fun registerFeature(feature: Feature) {
        addFeature(feature)
    }
}
