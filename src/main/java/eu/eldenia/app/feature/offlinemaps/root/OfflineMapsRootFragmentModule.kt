/*
 * Declares a function that exposes OfflineMapsRootViewModel as a plain ViewModel.
 */
package eu.eldenia.app.feature.offlinemaps.root

import androidx.lifecycle.ViewModel

internal abstract class OfflineMapsRootFragmentModule private constructor() {

    abstract fun bindViewModel(viewModel: OfflineMapsRootViewModel): ViewModel

}
