/*
 * Actions the promotions view sends to its view model; resume carries an optional intent.
 */
package eu.eldenia.app.feature.promotions

import android.content.Intent

internal sealed interface ViewAction {
    data class OnViewResumed(val intent: Intent? = null) : ViewAction
}
