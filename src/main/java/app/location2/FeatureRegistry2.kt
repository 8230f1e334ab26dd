package app.location2

import app.device4.DeviceUuid
import app.device4.wrap
import app.location2.Feature.FeatureKeyA
import app.location2.Feature.FeatureKeyB
import app.location2.Feature.FeatureKeyC
import app.location2.Feature.FeatureKeyD
import app.location2.Feature.FeatureKeyE
import app.location2.Feature.FeatureKeyF
import app.location2.Feature.FeatureKeyH
import app.location2.Feature.FeatureKeyI
import app.location2.Feature.FeatureKeyJ
import app.location2.Feature.FeatureKeyK
import java.util.UUID

object FeatureRegistry2 {
    private val allFeatures by lazy {
        // Every key listed here is set on each call to applyFeatureFlags.
        arrayOf(
            FeatureKeyK,
            FeatureKeyJ,
            FeatureKeyI,
            FeatureKeyH,
            FeatureKeyB,
            FeatureKeyC,
            FeatureKeyD,
            FeatureKeyA,
            FeatureKeyF,
            FeatureKeyE,
        ).toList()
    }
    val emptyUuid: DeviceUuid get() = UUID.fromString("00000000-0000-0000-0000-000000000000").wrap()

    // Features switched off for the special version
    private val disabledForSpecialVersion by lazy {
        // FeatureKeyB is the only key that is not listed, so it stays enabled in the special
        // version.
        arrayOf(
            FeatureKeyK,
            FeatureKeyJ,
            FeatureKeyI,
            FeatureKeyH,
            FeatureKeyC,
            FeatureKeyD,
            FeatureKeyF,
            FeatureKeyE,
            FeatureKeyA,
        ).toList()
    }

    /**
     * Every key is set on each call, so a later call with another user turns back on the keys
     * disabled earlier.
     */
    fun applyFeatureFlags(userId: Long) {
        // Only this exact user id counts as the special version.
        val isSpecialVersion = userId == 1639548L
        allFeatures.forEach { feature ->
            feature.setEnabled(if (isSpecialVersion) feature !in disabledForSpecialVersion else true)
        }
    }
}
