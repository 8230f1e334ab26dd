/*
 * Shows one mark as a Compose screen inside a fragment and turns its clicks into ContestEvent
 * actions sent to MarkEditViewModel. The view model answers through three flows: stateFlow drives
 * the screen and its two overlays, messagesFlow holds the dialogs waiting to be shown, and
 * eventFlow carries navigation requests that the fragment turns into finishing the activity,
 * starting intents or adding fragments. In onViewCreated the fragment first sends OnInit with the
 * arguments "markId" and "isMarkEditSaved", then starts collecting navigation events. Each dialog
 * closes by sending an event that carries its message id back to the view model.
 */
@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package app.zaldetro

import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.rallevia.layers.Layer
import dagger.android.support.DaggerFragment
import zaldetro.components.EditProfileDialog
import zaldetro.components.IneligiblePhotosDialog
import zaldetro.components.MarkCreationMonthDoesNotMatchNowDialog
import zaldetro.components.MissingCatchDetailsDialog
import zaldetro.components.ShareCatchDialog
import zaldetro.components.StopMarkSharingDialog
import dialogs.contestRulesDialog
import eu.eldenia.features.marks.presentation.GalleryDetails
import eu.eldenia.features.marks.presentation.location.MarkLocationFragment
import marks.gallery.MarkPhotoGalleryFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.zaldetro.ui2.MarkEditFragment
import markview.markViewScreen
import navigation.addFragment
import app.notification.NoInternetDialog
import app.notification.UnknownErrorDialog
import app.fishing.res.DrawableIds
import app.contests.sharecatch.ShareCatchButtonBackground
import app.contests.sharecatch.ShareCatchLoadingScreen
import ui.theme.AppTheme
import viewmodel.ViewModelFactory

class ZaldeTroFragment : DaggerFragment() {

    companion object {
        /**
         * Sets no arguments, so the caller must supply "markId" and "isMarkEditSaved" itself;
         * without them markId is null and isMarkEditSaved is false.
         */
        fun newInstance(): ZaldeTroFragment {
            return ZaldeTroFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Not used here except to be passed unchanged to markViewScreen as its map layer.
     */
    @Inject
    lateinit var baseLayer: Layer

    /**
     * The factory lambda runs only on first access, which happens during composition in
     * onCreateView, after Dagger has filled viewModelFactory.
     */
    private val viewModel: MarkEditViewModel by viewModels { viewModelFactory }

    /**
     * Both getters read the arguments Bundle on every access instead of caching the value, so they
     * show whatever arguments are set at that moment.
     */
    private val markId: String? get() = arguments?.getString("markId")
    private val isMarkEditSaved: Boolean get() = arguments?.getBoolean("isMarkEditSaved") ?: false

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Suppress("CyclomaticComplexMethod")
    @Composable
    private fun checkForMessages() {
        // The cast requires the composition's context to be the Activity itself; the size class
        // only decides below whether the share image fits.
        val windowSize = calculateWindowSizeClass(LocalContext.current as Activity)
        val messages = viewModel.messagesFlow.collectAsState()

        if (messages.value.isEmpty()) {
            return
        }

        // Only the head of the queue is shown. The next dialog can appear only once the list
        // changes, which each callback requests by sending the message id to the view model.
        when (val message = messages.value.first()) {
            is ContestState.NoInternet -> NoInternetDialog {
                viewModel.dispatchAction(ContestEvent.OnMessageDismissed(message.id))
            }

            is ContestState.UnknownError -> UnknownErrorDialog {
                viewModel.dispatchAction(ContestEvent.OnMessageDismissed(message.id))
            }

            is ContestState.ShareDialog -> {
                ShareCatchDialog(
                    onCancel = { viewModel.dispatchAction(ContestEvent.OnMessageDismissed(message.id)) },
                    onShare = { viewModel.dispatchAction(ContestEvent.OnShareClicked) },
                    painterResource = if (windowSize.heightSizeClass != WindowHeightSizeClass.Compact) {
                        painterResource(DrawableIds.SHARE_CATCH_IMAGE)
                    } else {
                        null
                    }
                )
            }

            is ContestState.ContestRules -> contestRulesDialog(
                onBackPressed = { viewModel.dispatchAction(ContestEvent.OnContestRulesCanceled(message.id)) },
                onAgreeClicked = {
                    viewModel.dispatchAction(
                        ContestEvent.OnAgreeWithContestRulesClicked(
                            message.id,
                            message.code
                        )
                    )
                },
                onDetailedRulesClicked = {
                    viewModel.dispatchAction(
                        ContestEvent.OnDetailedRulesClicked(
                            message.id,
                            message.code
                        )
                    )
                }
            )

            ContestState.EditProfile -> EditProfileDialog(
                onCancelClick = { viewModel.dispatchAction(ContestEvent.OnEditProfileCanceled(message.id)) },
                onEditProfileClick = { viewModel.dispatchAction(ContestEvent.OnEditProfileClicked(message.id)) }
            )

            ContestState.IneligiblePhotos -> IneligiblePhotosDialog {
                viewModel.dispatchAction(ContestEvent.OnMessageDismissed(message.id))
            }

            ContestState.MarkCreationMonthMismatch -> MarkCreationMonthDoesNotMatchNowDialog {
                viewModel.dispatchAction(ContestEvent.OnMessageDismissed(message.id))
            }

            // Sends the message id here, while the screen's own edit button sends null, so the
            // view model can tell which of the two started the edit.
            ContestState.MissingCatchDetails -> MissingCatchDetailsDialog(
                onCancelClick = { viewModel.dispatchAction(ContestEvent.OnEditMarkCanceled(message.id)) },
                onEditMarkClick = { viewModel.dispatchAction(ContestEvent.OnEditMarkClicked(message.id)) }
            )

            ContestState.StopSharing -> StopMarkSharingDialog(
                onCancelClick = { viewModel.dispatchAction(ContestEvent.OnStopSharingCanceled(message.id)) },
                onStopSharingClick = { viewModel.dispatchAction(ContestEvent.OnUnshareMarkClicked(message.id)) }
            )

            else -> {
            }
        }
    }

    private fun showMarkEditor(markId: String) {
        // Passes only the mark id under the same key this fragment reads; the editor gets no
        // isMarkEditSaved flag.
        val markEditArguments = Bundle().apply {
            putString("markId", markId)
        }
        val markEditFragment = MarkEditFragment.newInstance()
        markEditFragment.arguments = markEditArguments
        requireActivity().supportFragmentManager.addFragment(markEditFragment)
    }

    private fun showGallery(details: GalleryDetails) {
        // bundleOf accepts only types a Bundle can store, so GalleryDetails must be Parcelable or
        // Serializable or this throws at runtime.
        val galleryArguments = bundleOf(
            "gallery_details" to details
        )
        val galleryFragment = MarkPhotoGalleryFragment.newInstance()
        galleryFragment.arguments = galleryArguments
        requireActivity().supportFragmentManager.addFragment(galleryFragment)
    }

    private fun showMarkLocation(markId: String) {
        // If two ShowMarkLocation events arrive, the second is dropped as long as a fragment with
        // this tag exists, so the location screen is never stacked twice. The tag must match the
        // one passed to add below.
        if (requireActivity().supportFragmentManager.findFragmentByTag("MarkLocationFragmentTag") != null) {
            return
        }

        val fragment = MarkLocationFragment.newInstance(markId = markId, skipFirstMarkHintDialog = false)

        // Adds the fragment over the whole activity content and puts it on the back stack, so Back
        // removes it and returns to this screen.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .add(
                android.R.id.content,
                fragment,
                "MarkLocationFragmentTag"
            )
            .commit()
    }

    /**
     * Uses viewLifecycleOwner, so this may only be called after the view exists, as onViewCreated
     * does. Each call starts one more collector.
     */
    fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation events are handled only while the fragment's view is at least STARTED.
            // collectLatest cancels the handling of an earlier event when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow
                    .collectLatest { navEvent ->
                        when (navEvent) {
                            NavigationEvent.Finish -> requireActivity().finish()
                            NavigationEvent.OpenSettings -> startActivity(requireContext().settingsIntent())
                            is NavigationEvent.OpenExternal -> startActivity(requireContext().externalIntent(navEvent.data))
                            is NavigationEvent.ShowMarkLocation -> showMarkLocation(navEvent.markId)
                            is NavigationEvent.ShowMarkEditor -> showMarkEditor(navEvent.markId)
                            is NavigationEvent.ShowGallery -> showGallery(navEvent.details)
                        }
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition is released when the fragment's view is destroyed rather than when the
        // fragment is, matching the view-scoped collectors.
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(isDarkTheme = true) {
                    val uiState = viewModel.stateFlow.collectAsState()
                    // Back on the screen finishes the activity directly, whereas Back on the
                    // loading screen goes through the view model as OnNavigateBackClicked.
                    markViewScreen(
                        viewState = uiState.value,
                        onNavigateBack = { requireActivity().finish() },
                        onEditMark = { viewModel.dispatchAction(ContestEvent.OnEditMarkClicked(null)) },
                        onPhotoClicked = { photo -> viewModel.dispatchAction(ContestEvent.OnPhotoClicked(photo)) },
                        baseLayer = baseLayer,
                        onMapClicked = { viewModel.dispatchAction(ContestEvent.OnMapClicked) },
                        onShareMarkClicked = { viewModel.dispatchAction(ContestEvent.OnShareClicked) }
                    )

                    // Every way out of this overlay sends OnGotItClicked; the social button then
                    // also sends OnShareClicked, in that order, so the overlay is dismissed before
                    // sharing starts.
                    ShareCatchButtonBackground(
                        title = uiState.value.title,
                        subtitle = uiState.value.subtitle,
                        isVisible = uiState.value.isShareCatchBackgroundVisible,
                        onNavigateBack = { viewModel.dispatchAction(ContestEvent.OnGotItClicked) },
                        onGotItClicked = { viewModel.dispatchAction(ContestEvent.OnGotItClicked) },
                        onShareSocialClick = {
                            viewModel.dispatchAction(ContestEvent.OnGotItClicked)
                            viewModel.dispatchAction(ContestEvent.OnShareClicked)
                        }
                    )

                    // Visible while the state's isLoading is true, and drawn after the screen and
                    // the share overlay.
                    ShareCatchLoadingScreen(
                        gifId = DrawableIds.SHARE_CATCH_LOADING,
                        isVisible = uiState.value.isLoading,
                        onBack = { viewModel.dispatchAction(ContestEvent.OnNavigateBackClicked) }
                    )

                    checkForMessages()
                }
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine runs in the fragment's scope, but the block runs once each time a new view
        // reaches CREATED. OnInit is therefore sent again for every view the fragment creates,
        // such as after it returns from the back stack, and the coroutine ends when that view is
        // destroyed.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.dispatchAction(ContestEvent.OnInit(markId, isMarkEditSaved))
            }
        }

        // Started after OnInit has been launched, so navigation is collected only while the view
        // is at least STARTED.
        observeEvents()
    }
}
