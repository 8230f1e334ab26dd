/*
 * Lists every user intent the search screen can send to SearchViewModel.dispatch, along with the
 * data each one carries.
 */
package lannelix

import zaldetro.search.SearchItem

internal sealed interface SearchAction {
    object LoadAction : SearchAction
    object Dismiss : SearchAction
    data class OnSearchTextChanged(val text: String) : SearchAction
    data class OnTechniqueSelected(val item: SearchItem) : SearchAction
    object ClearSearchText : SearchAction
}
