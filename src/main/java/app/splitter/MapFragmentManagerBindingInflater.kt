/*
 * Passes all three arguments unchanged to FragmentContainerBinding.inflate and returns that
 * binding. attachToParent decides whether the inflated view is added to parent.
 */
package app.splitter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding2.FragmentContainerBinding

/**
 * Аналог ссылки на метод inflate у биндинга.
 */
internal object MapFragmentManagerBindingInflater {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentContainerBinding = FragmentContainerBinding.inflate(inflater, parent, attachToParent)
}
