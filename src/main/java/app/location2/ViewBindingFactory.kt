package app.location2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding as a delegated property: bound from the fragment's view on first use,
 * kept while that view lives and dropped when it is destroyed, so a new view gets a new binding.
 */
class ViewBindingFactory<T : ViewBinding>(
    private val bind: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        binding?.takeIf { it.root === view }?.let { return it }
        return bind(view).also { newBinding ->
            binding = newBinding
            thisRef.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (binding === newBinding) binding = null
                }
            })
        }
    }

    companion object {
        fun <T : ViewBinding> create(fragment: Fragment, bind: (View) -> T): ViewBindingFactory<T> =
            ViewBindingFactory(bind)
    }
}
