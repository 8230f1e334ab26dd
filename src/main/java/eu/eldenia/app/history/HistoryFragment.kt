/*
 * Hosts the Compose scan list screen, which is bound to ScanHistoryViewModel, and connects it to
 * Android navigation and sharing. Lifecycle and result callbacks are turned into view model
 * actions: OnStart on every resume, OnRefresh when the scan review activity returns, and
 * ExportCSVClicked once the consent dialog has answered. In the other direction, observeEvents
 * collects the view model's eventFlow and turns each one-off UI event into a toast, an activity
 * launch, a share intent, the consent dialog or finishing the host activity. Collection starts in
 * onViewCreated and is bound to the view lifecycle, so each new view gets its own collector.
 */
package eu.eldenia.app.history

import eu.eldenia.app.scan.review.ScanReviewActivity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.marks4.ActivityListener
import app.permissions.ConsentFlow
import app.scan.model.Scan
import eu.eldenia.app.history.HistoryEvent.ExportCSVClicked
import eu.eldenia.app.history.HistoryEvent.OnRefresh
import eu.eldenia.app.history.HistoryEvent.OnStart
import eu.eldenia.app.history.HistoryUiEvent.Close
import eu.eldenia.app.history.HistoryUiEvent.OpenAuthentication
import eu.eldenia.app.history.HistoryUiEvent.OpenScan
import eu.eldenia.app.history.HistoryUiEvent.OpenSettings
import eu.eldenia.app.history.HistoryUiEvent.RequestPermission
import eu.eldenia.app.history.HistoryUiEvent.RequestReview
import eu.eldenia.app.history.HistoryUiEvent.ShareFile
import eu.eldenia.app.history.HistoryUiEvent.ShowMessage
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.fishdeeper.R
import ui.extensions.showToast
import runtime.DataResult
import ui.theme.FishDeeperTheme
import viewmodel.ViewModelFactory

internal class HistoryFragment : DaggerFragment() {

    @Inject
    lateinit var reviewManager: ActivityListener

    @Inject
    internal lateinit var permissionManager: ConsentFlow

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * Resolved lazily through the injected factory, so it must not be touched before injection,
     * which DaggerFragment performs in onAttach.
     */
    private val viewModel: ScanHistoryViewModel by viewModels { viewModelFactory }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is started. The result code and data are ignored, so any return from the review
     * screen reloads the list.
     */
    private val scanReviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.dispatchAction(OnRefresh)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // view being detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FishDeeperTheme {
                    ScanListScreen(viewModel = viewModel)
                }
            }
        }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first, so returning from any other screen re-triggers
        // it.
        viewModel.dispatchAction(OnStart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEvents()
    }

    private fun requestScanPermission(scanId: String) =
        lifecycleScope.launch {
            // The coroutine runs in the fragment's lifecycleScope and passes that scope to the
            // dialog. The result is then forwarded together with the scan id so the view model can
            // continue the CSV export.
            val consent = permissionManager.showConsentDialog(requireActivity(), this)
            viewModel.dispatchAction(ExportCSVClicked(scanId, consent as DataResult))
        }

    private fun openScanReview(scan: Scan) {
        val intent = ScanReviewActivity.createIntent(requireContext(), scan.scanId)
        scanReviewLauncher.launch(intent)
    }

    private fun shareFile(uri: Uri) {
        // Newer Android versions share the uri directly, older ones go through the FileProvider
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            shareToChooser(uri)
        } else {
            shareViaFileProvider(uri)
        }
    }

    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    private fun shareToChooser(uri: Uri) {
        Intent(Intent.ACTION_SEND).apply {
            // A wildcard MIME type lets any app that accepts a stream appear in the chooser.
            type = "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(
                Intent.createChooser(this, getString(R.string.scan_menu_button_upload)),
            )
        }
    }

    private fun shareViaFileProvider(uri: Uri) {
        // The authority is the package name plus ".provider", so a FileProvider must be declared
        // under that authority. toFile only accepts file-scheme uris.
        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.provider",
            uri.toFile(),
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        // Without this grant, the receiving app could not open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "text/plain"
        startActivity(intent)
    }

    fun observeEvents() {
        lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, is cancelled when the
            // view is destroyed, and restarts for a new view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.eventFlow.collect { event ->

                    when (event) {
                        is OpenScan -> {
                            openScanReview(event.scan)
                        }

                        is ShowMessage -> {
                            requireContext().showToast(event.message)
                        }

                        is RequestPermission -> {
                            requestScanPermission(event.scanId)
                        }

                        OpenSettings -> {
                            openAppSettings()
                        }

                        is RequestReview -> {
                            reviewManager.onAttach(requireActivity())
                        }

                        OpenAuthentication -> {
                            val intent = AuthenticationActivity.createIntent(
                                context = requireActivity(),
                            )
                            startActivity(intent)
                        }

                        is ShareFile -> {
                            shareFile(uri = event.uri)
                        }

                        Close -> {
                            // activity is null once the fragment is detached, and finishing is
                            // then skipped.
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no bundle to be rebuilt.
         */
        fun create(): HistoryFragment {
            return HistoryFragment()
        }
    }
}
