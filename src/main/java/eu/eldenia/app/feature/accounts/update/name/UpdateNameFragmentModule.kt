/*
 * Declares a binding that exposes UpdateNameViewModel as a plain ViewModel; never instantiated.
 */
package eu.eldenia.app.feature.accounts.update.name

import androidx.lifecycle.ViewModel

abstract class UpdateNameFragmentModule private constructor() {

    internal abstract fun bindViewModel(viewModel: UpdateNameViewModel): ViewModel
}
