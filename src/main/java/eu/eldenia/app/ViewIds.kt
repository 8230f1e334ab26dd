package eu.eldenia.app

import eu.eldenia.fishdeeper.R

/**
 * View ids that the screens look up, from the app's R, in the groups that the screens name. Each
 * field names the id of its own name. Kotlin, as one group shares the outer class's name.
 */
object ViewIds {

    object id {
        const val gdprProgressBar = R.id.gdprProgressBar
        const val gdprWebViewContainer = R.id.gdprWebViewContainer
    }

    object ViewIds {
        const val activeUntilLabel = R.id.activeUntilLabel
        const val expiredSinceLabel = R.id.expiredSinceLabel
        const val getPremiumButton = R.id.getPremiumButton
        const val toolbar = R.id.toolbar
    }
}
