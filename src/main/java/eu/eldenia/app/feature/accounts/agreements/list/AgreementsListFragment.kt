/*
 * Shows the agreements list, driven by a uniflow view model. State updates choose between loading,
 * empty and content rendering. One-off events open a detail fragment, show a no-internet dialog or
 * close the screen. Item taps and view creation go back to the view model as ViewAction
 * dispatches. One lazily built progress dialog is shared by the render methods and dismissed when
 * the view is destroyed.
 */
package eu.eldenia.app.feature.accounts.agreements.list

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import agreement.detail.DetailAgreementFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.DaggerFragment
import app.ui.binding.AgreementsBinding as FragmentAgreementsListBinding
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import io.uniflow.androidx.flow.onEvents
import io.uniflow.androidx.flow.onStates
import viewbinding.viewBinding
import viewmodel.ViewModelFactory

class AgreementsListFragment : DaggerFragment(R.layout.fragment_agreements_list) {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    private val binding: FragmentAgreementsListBinding by viewBinding(FragmentAgreementsListBinding::bind)
    private val viewModel: AgreementsListViewModel by viewModels { viewModelFactory }

    /**
     * Built on first use and then reused, with a transparent background. It is not cancelable, so
     * only the render methods or onDestroyView hide it.
     */
    private val progressDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext())
            .setView(R.layout.progress_dialog)
            .setCancelable(false)
            .setBackground(ColorDrawable(0))
            .create()
    }

    private lateinit var adapter: AgreementsListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeState()
        observeEvents()
        setUpAdapter()
        setUpToolbar()

        lifecycleScope.launch {
            // The block runs each time the view lifecycle reaches CREATED, so OnInit is dispatched
            // once for every new view instance rather than once per fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.dispatch(ViewAction.OnInit)
            }
        }
    }

    override fun onDestroyView() {
        // Dismissed before super so the dialog does not stay attached after the fragment's view is
        // gone.
        progressDialog.dismiss()
        super.onDestroyView()
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun observeEvents() {
        onEvents(viewModel) { wrapper ->
            when (val event = wrapper.content) {
                is ViewEvent.ShowNoInternetView -> {
                    showNoInternetDialog()
                }

                is ViewEvent.ShowDetailedAgreement -> {
                    showDetailedAgreement(event.agreementCode, event.allowAgreeDisagree)
                }

                is ViewEvent.Close -> {
                    with(requireActivity()) {
                        // With an empty back stack this fragment is the root screen, so the
                        // activity finishes; otherwise only the top entry is popped.
                        if (supportFragmentManager.backStackEntryCount == 0) {
                            finish()
                        } else {
                            supportFragmentManager.popBackStack()
                        }
                    }
                }
            }
        }
    }

    private fun observeState() {
        onStates(viewModel) { state ->
            if (state is AgreementListUiState) {
                when {
                    // The order matters: the initial-load check comes before the empty check, so a
                    // list that is still empty during the first load shows the spinner, not the
                    // empty view.
                    state.isInitialLoad() -> {
                        renderLoadingState()
                    }
                    state.isEmpty() -> {
                        renderEmptyState()
                    }
                    else -> {
                        renderContent(state)
                    }
                }
            }
        }
    }

    private fun renderContent(state: AgreementListUiState) {
        // Later reloads keep the list visible and show the progress dialog over it, unlike the
        // initial load, which hides the list.
        if (state.loading) progressDialog.show() else progressDialog.dismiss()
        with(binding) {
            agreementsRecyclerView.visibility = View.VISIBLE
            adapter.submitList(state.agreements)
        }
    }

    private fun renderEmptyState() {
        binding.agreementsRecyclerView.visibility = View.GONE

        progressDialog.dismiss()
    }

    private fun renderLoadingState() {
        binding.agreementsRecyclerView.visibility = View.GONE

        progressDialog.show()
    }


    private fun setUpAdapter() {
        // The click callback passes only the agreement code. The view model decides whether to
        // answer with ShowDetailedAgreement and whether agree/disagree is allowed.
        adapter = AgreementsListAdapter { agreementCode ->
            viewModel.dispatch(
                ViewAction.AgreementListItemSelected(
                    agreementCode
                )
            )
        }
        binding.agreementsRecyclerView.adapter = adapter
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    private fun showDetailedAgreement(agreementCode: String, allowAgreeDisagree: Boolean) {
        // The detail fragment is added on top of android.R.id.content through the parent manager,
        // not swapped in. Its back-stack entry lets back or Close pop it while this list stays
        // underneath.
        DetailAgreementFragment.newInstance(
            agreementCode,
            showButtons = allowAgreeDisagree
        )
            .also { fragment ->
                parentFragmentManager
                    .beginTransaction()
                    .add(android.R.id.content, fragment, "detailed_agreement")
                    .addToBackStack("detailed_agreement")
                    .commit()
            }
    }

    private fun showNoInternetDialog() {
        // Not cancelable, so OK is the only way out, and it navigates back from the whole list
        // screen.
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(R.string.dialog_message_no_internet)
            .setMessage(R.string.dialog_message_connect_and_try_again)
            .setOnCancelListener { dialog ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.button_ok) { _, _ -> navigateBack() }
            .create()
            .show()
    }

    companion object {
        fun newInstance(): Fragment {
            return AgreementsListFragment()
        }
    }
}
