/*
 * Abstract holder with a private constructor, declaring that OfflineMapsNavigationViewModel is
 * provided as a ViewModel.
 */
package eu.eldenia.app.feature.offlinemaps.navigation

import androidx.lifecycle.ViewModel

abstract class OfflineMapsNavigationFragmentModule private constructor() {

    abstract fun bindViewModel(viewModel: OfflineMapsNavigationViewModel): ViewModel
}
