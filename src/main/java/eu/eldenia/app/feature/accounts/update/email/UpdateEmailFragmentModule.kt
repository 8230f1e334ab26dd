/*
 * Declares an abstract mapping from UpdateEmailViewModel to ViewModel; the private constructor
 * prevents instantiation.
 */
package eu.eldenia.app.feature.accounts.update.email

import androidx.lifecycle.ViewModel

internal abstract class UpdateEmailFragmentModule private constructor() {

    internal abstract fun binViewModelFactory(viewModel: UpdateEmailViewModel): ViewModel
}
