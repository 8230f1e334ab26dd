/*
 * Entry screen that prompts the user to add an email address and hands off to UpdateEmailFragment
 * when they tap the add button. The title and subtitle texts are set in code once the view exists,
 * and the close button leaves the screen like a back press.
 */
package eu.eldenia.app.feature.accounts.update.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.AddEmailAddressBinding as FragmentAddEmailAddressBinding
import eu.eldenia.fishdeeper.R
import app.fragment.BaseFragment
import viewbinding.viewBinding

class AddEmailAddressFragment : BaseFragment() {

    companion object {
        const val TAG: String = "AddEmailAddressFragment"
        fun newInstance(): Fragment = AddEmailAddressFragment()
    }

    override val layoutRes = R.layout.fragment_add_email_address

    /**
     * Bound lazily to the view inflated from layoutRes, so it is only usable between view creation
     * and destruction.
     */
    private val binding: FragmentAddEmailAddressBinding by viewBinding(FragmentAddEmailAddressBinding::bind)

    private fun setViewListeners() {
        binding.addEmailButton.setOnClickListener {
            // BaseFragment.openFragment always opens with the fragment-open transition.
            openFragment(
                UpdateEmailFragment.newInstance()
            )
        }

        binding.closeButton.setOnClickListener {
            // Routing close through the back-press dispatcher lets registered callbacks and the
            // back stack handle it exactly like a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Listeners and texts go here rather than earlier because the binding needs the created
        // view.
        setViewListeners()

        binding.presentationContainer.title.setText(R.string.addEmailAddress_title_add_email)
        binding.presentationContainer.subtitle.setText(R.string.addEmailAddress_subtitle_add_email)
    }
}
