/*
 * Shows the layout given by layoutRes and wires two controls once the view exists: the add-email
 * button opens UpdateEmailFragment through openFragment, and the back image hands control to the
 * activity's back handling.
 */
package eu.eldenia.app.feature.accounts.updateEmail

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import eu.eldenia.app.R as AppR
import app.fragment.BaseFragment
import eu.eldenia.fishdeeper.R

class AddEmailAddressFragment : BaseFragment() {

    override val layoutRes = R.layout.fragment_add_email_address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setViewListeners()
    }

    private fun setViewListeners() {
        // requireView throws if there is no view yet or it was destroyed, so the listeners can
        // only be bound from onViewCreated onward.
        requireView().run {
            findViewById<AppCompatButton>(AppR.id.addEmailButton).setOnClickListener {
                openFragment(UpdateEmailFragment.newInstance())
            }

            findViewById<AppCompatImageView>(AppR.id.backImageView).setOnClickListener { goBack() }
        }
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    companion object {
        const val TAG = "AddEmailAddressFragment"

        fun newInstance(): Fragment = AddEmailAddressFragment()
    }
}
