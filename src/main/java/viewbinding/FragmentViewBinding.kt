package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.location2.ViewBindingFactory

/** The fragment's view binding as a delegated property; see ViewBindingFactory. */
fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): ViewBindingFactory<T> = ViewBindingFactory(bind)
