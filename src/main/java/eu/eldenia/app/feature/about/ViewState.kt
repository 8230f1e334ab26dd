package eu.eldenia.app.feature.about

import b.a.b.b.a.d_2

/**
 * titleCounter counts title taps toward the password prompt, from 0 up to the tap threshold.
 */
data class ViewState(
    val titleColor: Int,
    val title: String,
    val titleCounter: Int
) : d_2()
