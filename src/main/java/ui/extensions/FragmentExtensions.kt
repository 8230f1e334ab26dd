/*
 * Swaps the fragment in a container with slide animations and records the swap on the back stack,
 * so Back brings back the previous fragment.
 */
package ui.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import viewbinding.R

fun FragmentActivity.replaceWithAnimation(@IdRes containerId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.pop_in, R.anim.pop_out)
        replace(containerId, fragment)
        addToBackStack(null)
    }.commit()
}
