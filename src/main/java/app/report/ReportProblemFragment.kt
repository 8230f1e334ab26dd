/*
 * Hosts the report screen in a ComposeView and turns the view model's ReportEffect emissions into
 * Android side effects: dialogs, activity launches and back navigation. The view model comes from
 * the injected factory, so injection must finish before viewModel is first read. Sending email is
 * a round trip. A SendEmail effect opens a chooser for a result, and that result returns to the
 * view model as a DidReceiveEmailSendResult action. If no app can take the intent, NoEmailAppFound
 * is sent instead.
 */
package app.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.android.support.DaggerFragment

import eu.eldenia.fishdeeper.R

import extensions.observe

import javax.inject.Inject

import kotlinx.coroutines.launch

import ui.theme.AppTheme

import viewmodel.ViewModelFactory

class ReportProblemFragment : DaggerFragment() {

    /**
     * Created lazily on first access. That access happens in onCreateView or later, after
     * DaggerFragment has injected viewModelFactory in onAttach.
     */
    private val viewModel: SupportViewModel by viewModels { viewModelFactory }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, so a view
        // recreated after a back-stack return gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                ReportProblemScreen(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
    }

    fun observeEvents() {
        observe(viewModel) {
            // Emissions that are not a ReportEffect are ignored.
            if (it is ReportEffect) handleEvent(it)
        }
    }

    /**
     * Each effect runs in a coroutine on lifecycleScope, which is cancelled when the fragment is
     * destroyed.
     */
    private fun handleEvent(event: ReportEffect) = lifecycleScope.launch {
        when (event) {
            ReportEffect.Close -> showNoEmailDialog()
            is ReportEffect.SendEmail -> startEmailChooser(event)
            is ReportEffect.OpenTermsAndConditions -> startActivity(event.intent)
            is ReportEffect.OpenPrivacyPolicy -> startActivity(event.intent)
            ReportEffect.GoBack -> {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    private fun startEmailChooser(event: ReportEffect.SendEmail) {
        // resolveActivity returns null when no installed app can handle the intent. In that case
        // the chooser is skipped and the view model is told instead.
        if (event.intent.resolveActivity(requireActivity().packageManager) == null) {
            viewModel.handleEvent(ReportAction.NoEmailAppFound)
            return
        }
        val chooser = Intent.createChooser(event.intent, toolbarTitle)
        // The request code from the effect comes back in onActivityResult and is passed on to the
        // view model unchanged.
        startActivityForResult(chooser, event.requestCode)
    }

    private val toolbarTitle: String
        get() = getString(R.string.report_problem_toolbar_title)

    private fun showNoEmailDialog() = MaterialAlertDialogBuilder(requireContext())
        .setCancelable(false)
        .setTitle(R.string.info_support_dialog_title_no_email_account)
        .setMessage(R.string.info_support_dialog_message_no_email_account)
        .setOnCancelListener { dialog -> dialog.dismiss() }
        .setPositiveButton(R.string.button_ok) { _, _ ->
        }.create().show()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and results without data are dropped, so the view model only receives
        // RESULT_OK results with non-null data.
        if (resultCode != Activity.RESULT_OK || data == null) return
        viewModel.handleEvent(
            ReportAction.DidReceiveEmailSendResult(
                requestCode,
                resultCode,
                data
            )
        )
    }
}
