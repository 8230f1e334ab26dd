package eu.eldenia.app.utils.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Follows one of the navigation graph's actions from this fragment. */
fun Fragment.navigate(@IdRes action: Int) = findNavController().navigate(action)

object FragmentNavigator {
    fun navigate(fragment: Fragment, @IdRes action: Int) = fragment.navigate(action)
}
