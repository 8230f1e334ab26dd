/*
 * Adds a fragment over the host activity's content view with an open transition, optionally
 * recording it on the back stack.
 */
package fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import dagger.android.support.DaggerFragment

fun DaggerFragment.addFragment(
    fragment: Fragment,
    addToBackStack: Boolean,
) {
    val fm = requireActivity().supportFragmentManager
    val transaction = fm.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    if (addToBackStack) {
        // The entry has no name, so Back pops it by position.
        transaction.addToBackStack(null)
    }
    // Adds rather than replaces, so fragments underneath stay attached.
    transaction
        .add(android.R.id.content, fragment)
        .commit()
}
