/*
 * Adds a fragment over the activity content view with an open transition, committed
 * asynchronously.
 */
package app.ui.format

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.addFragment(
    fragment: Fragment,
    addToBackStack: Boolean = true
) {
    val transaction = beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
    // A null entry name is used, so back navigation just pops this transaction.
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.add(android.R.id.content, fragment)
        .commit()
}
