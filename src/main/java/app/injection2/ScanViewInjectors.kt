package app.injection2

import dagger.android.support.DaggerFragment_MembersInjector
import eu.eldenia.app.scan.ScanViewFragment
import eu.eldenia.app.scan.ScanViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import viewmodel.ViewModelFactory

/**
 * The sonar picture's fragment, which the fragment-manager layout of the split view's
 * sonar hosts. It takes its host activity's ScanViewModel (activityViewModels): the instance that
 * the activity holds (MainScreenActivity forwards its scan state to it), or one that this factory
 * makes in the activity's store when the fragment asks first, which the activity then gets.
 */
object ScanViewInjectors {
    @JvmStatic
    fun register(component: SubcomponentFactories) {
        component.bind(ScanViewFragment::class.java) { fragment ->
            DaggerFragment_MembersInjector.injectAndroidInjector(fragment, component.androidInjector)
            fragment.viewModelFactory = ViewModelFactory(mapOf(
                ScanViewModel::class.java to Provider { ScanViewModel(Dispatchers.Main) },
            ))
        }
    }
}
