package eu.eldenia.core.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

object FragmentViewBindings {

    /** The fragment's binding, made by [bind] from the fragment's view. */
    @JvmStatic
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (View) -> T): ViewBindingProperty<T> =
        ViewBindingProperty(bind)
}
