/*
 * Shows a premium offer screen built in Compose and reports the user's choices to its host as
 * fragment results rather than navigating itself. newInstance stores the button texts and
 * free-months offer in the arguments, and the private getters read them back whenever the content
 * composes. Each button, back and close sets its own result key with an empty bundle. The privacy
 * and terms links open URLs from urlProvider, while the premium-plus terms open an agreement
 * fragment over the activity.
 */
package app.style

import agreement.detail.DetailAgreementFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import maintenance.ResourceTexts
import premium.components.LanmeLiaButtonsComponent
import lanmelia.PremiumCardType
import lanmelia.LanmeLiaInfoScreen
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

class PremiumInfoFragment : DaggerFragment() {
    @Inject
    lateinit var urlProvider: ResourceTexts
    @Inject
    lateinit var agreementRepository: ViewModelFactory

    /**
     * A missing first button text falls back to an empty string, while the other two arguments
     * stay nullable and pass through as null.
     */
    private val firstButtonText: String
        get() = arguments?.getString("__first_button_text__") ?: ""

    private val secondButtonText: String?
        get() = arguments?.getString("__second_button_text__")

    private val signUpOfferFreeMonths: String?
        get() = arguments?.getString("__sign_up_offer_free_months__")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(context = requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so a view
        // rebuilt after coming back from the back stack gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            FishDeeperTheme {
                val uriHandler = LocalUriHandler.current
                // System back is taken over here and only reports the close result; popping or
                // removing this fragment is left to whoever listens for that key.
                BackHandler { onNavigateBack() }
                // The results carry no data, so the key alone tells the listener which action
                // happened; setting the same key again replaces a result not yet delivered.
                LanmeLiaInfoScreen(
                    bottomComposable = {
                        LanmeLiaButtonsComponent(
                            firstButtonText = firstButtonText,
                            onFirstButton = {
                                setFragmentResult("__result_key_action_first_button__", Bundle.EMPTY)
                            },
                            secondButtonText = secondButtonText,
                            onSecondButton = {
                                setFragmentResult("__result_key_action_second_button__", Bundle.EMPTY)
                            },
                        )
                    },
                    firstPremiumOffer = PremiumCardType.PREMIUM,
                    signUpOfferingText = signUpOfferFreeMonths,
                    onNavigateBack = { onNavigateBack() },
                    onProductSelected = {},
                    onPrivacyPolicyClick = {
                        uriHandler.openUri(urlProvider.message)
                    },
                    onRegularTermsAndConditionsClick = {
                        uriHandler.openUri(urlProvider.subtitle)
                    },
                    onPremiumPlusTermsAndConditionsClick = {
                        openPremiumPlusAgreement()
                    },
                )
            }
        }
    }

    private fun onNavigateBack() {
        setFragmentResult("__result_key_action_close__", Bundle.EMPTY)
    }

    private fun openPremiumPlusAgreement() {
        DetailAgreementFragment.newInstance(
            agreementCode = "premium_plus_rules",
            canDismiss = true,
            showButtons = false,
        ).let {
            // Adds the agreement screen over the whole activity content instead of replacing this
            // fragment, tagging both it and its back stack entry DetailedAgreement so back returns
            // to the offer.
            requireActivity().supportFragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, it, "DetailedAgreement")
                .addToBackStack("DetailedAgreement")
                .commit()
        }
    }

    companion object {
        fun newInstance(
            firstButtonText: String,
            secondButtonText: String?,
            signUpOfferFreeMonths: String?,
        ): Fragment = Bundle().apply {
            // These keys must match the ones the private getters read; a null second text or offer
            // is stored as null and read back as null.
            putString("__first_button_text__", firstButtonText)
            putString("__second_button_text__", secondButtonText)
            putString("__sign_up_offer_free_months__", signUpOfferFreeMonths)
        }.let {
            PremiumInfoFragment().apply {
                arguments = it
            }
        }
    }
}
