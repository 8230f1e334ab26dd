package eu.eldenia.core.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding, made from its current view on first read and made again once the
 * fragment has a new view (after its view was destroyed and created again).
 */
class ViewBindingProperty<T : ViewBinding>(
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null
    private var boundView: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val current = binding
        if (current != null && boundView === view) return current
        return bind(view).also {
            binding = it
            boundView = view
        }
    }
}
