/*
 * Event carrying a selected Fish, which may be null.
 */
package app.zaldetro.ui

import eu.eldenia.features.marks.domain.entity.Fish

data class OnFishTypeSelected(val fish: Fish?) : Event
