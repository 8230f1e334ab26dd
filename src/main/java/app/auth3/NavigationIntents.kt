/*
 * Builds explicit intents for the two screens a completed authorization can lead to, naming each
 * activity class by string. The create functions only delegate to the matching build functions.
 */
package app.auth3

import android.content.Context
import android.content.Intent

fun createMainScreenIntent(context: Context): Intent {
    return buildMainScreenIntent(context)
}

fun createPromotionsIntent(context: Context): Intent {
    return buildPromotionsIntent(context)
}

fun buildMainScreenIntent(context: Context): Intent {
    return Intent().apply {
        setClassName(context, "eu.eldenia.app.scan.live.MainScreenActivity")
    }
}

fun buildPromotionsIntent(context: Context): Intent {
    return Intent().apply {
        setClassName(context, "eu.eldenia.app.feature.promotions.FeaturePromotionsActivity")
    }
}
