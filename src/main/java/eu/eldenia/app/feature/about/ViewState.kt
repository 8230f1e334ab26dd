/*
 * State the about screen renders; titleCounter counts title taps since the last password prompt.
 */
package eu.eldenia.app.feature.about

import io.uniflow.core.flow.data.UIState

data class ViewState(
    val titleColor: Int,
    val title: String,
    val titleCounter: Int
) : UIState()
