/*
 * Declares an abstract binding that exposes the trophy list view model as a plain ViewModel type.
 */
package eu.eldenia.app.feature.lakecard.di

import androidx.lifecycle.ViewModel

import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListViewModel

abstract class WaterTrophyListFragmentModule private constructor() {
    internal abstract fun bindWaterTrophyListViewModel(viewModel: WaterTrophyListViewModel): ViewModel
}
