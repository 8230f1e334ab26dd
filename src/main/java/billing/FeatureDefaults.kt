/*
 * Adds companion-level constants: the default bathymetry feature name, which delegates to the
 * fixed bathymetry name, and an automatic extension type.
 */
package billing

val FeatureName.Companion.defaultBathymetryName: FeatureName get() = bathymetryName

val FeatureExtensionType.Companion.autoThreeMonthsExtensionType: FeatureExtensionType
    get() =
        create(
            "AUTO_THREE_MONTHS_FOR_DEEPER",
        )

val FeatureName.Companion.bathymetryName: FeatureName get() = create("global-bathymetry")
