/*
 * Event value pairing a WaterId with a name string; equality compares both fields.
 */
package app.event2

import eu.eldenia.features.valrovan.domain.model.WaterId

data class OnWaterIconClicked(val id: WaterId, val name: String)
