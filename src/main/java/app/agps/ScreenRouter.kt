/*
 * Routes navigation actions to Android screens for whichever AppCompatActivity is in the
 * foreground, and turns the results of those screens back into events. As an activity lifecycle
 * callback holder, it tracks the started activity and registers result launchers only when a
 * MainScreenActivity is created. dispatch cancels any earlier routing job, then, on the injected
 * dispatcher, reads the current activity and stores the caller's event callback. It then starts an
 * activity, launches one for a result, or adds a fragment. Launcher results and fragment results
 * are decoded and sent back through the stored or passed callback as events such as photo URIs,
 * palette ids, or a lake to open and move the map to.
 */
package app.agps

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.contests.popup.WhatsNewFragment
import app.coroutines2.JobScope
import app.effect.TrophyCytaNiaFragment
import app.event2.AppRouted
import app.event2.BathymetryPaletteSelected
import app.event2.MoveMapTo
import app.event2.NoColorPaletteSelected
import app.event2.OnEmailVerificationCompleted
import app.event2.OnLakeCardOpen
import app.event2.OnPersonalBathymetryColorPaletteSelectedByUser
import app.event2.OnReceivedPhotoFromCamera
import app.event2.OnReceivedPhotoFromGallery
import app.event2.OnUserAgreementActionsPerformed
import app.event2.On3DLakeClosed
import app.filter.viewmodel.PlaceCoordinatesBottomSheetFragment
import logging.Logger
import app.marks4.ActivityListener
import colorpalette.ColorPaletteListFragment
import eu.eldenia.app.feature.accounts.AccountsAndAgreementsActivity
import eu.eldenia.app.feature.accounts.AddAndVerifyEmailAddressActivity
import eu.eldenia.app.feature.lakecard.presentation.WebViewActivity
import eu.eldenia.app.feature.lakecard.presentation.trophies.WaterTrophyListFragment
import eu.eldenia.app.feature.weather.WeatherActivity
import eu.eldenia.app.modules.onboarding.view.OnboardingActivity
import eu.eldenia.app.scan.live.MainScreenActivity
import eu.eldenia.app.support.SupportActivity
import eu.eldenia.core.utils.Id
import eu.eldenia.app.registration.AuthenticationActivity
import eu.eldenia.features.authentication.presentation.agreements.ForcedAgreementsActivity
import eu.eldenia.features.camera.presentation.CameraActivity
import eu.eldenia.features.contests.domain.entity.ContestId
import eu.eldenia.features.contests.presentation.ContestBoard
import eu.eldenia.features.contests.presentation.LeaderboardActivity
import eu.eldenia.features.valrovan.domain.model.WaterId
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.fishdeeper.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import marks.gallery.MarkPhotoGalleryFragment
import lanmelia.LanmeLiaSuccessFragment
import dalnoro.DalnoRoFragment

/**
 * Must be registered as an activity lifecycle callback holder, so the on* methods keep
 * currentActivity and the launchers up to date before dispatch is called.
 */
class ScreenRouter(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val appRatingManager: ActivityListener,
) : LifecycleCallbackHolder {
    /**
     * Holds the activity between start and stop; null means a dispatched action has no screen to
     * act on and is dropped.
     */
    private var currentActivity: AppCompatActivity? = null
    /**
     * Replayed and cleared on the next resume.
     */
    private var pendingScreen: NavigationAction? = null
    private val scope: CoroutineScope = JobScope()
    /**
     * Only the latest routing job is kept, so a new dispatch cancels one that has not run yet.
     */
    private var job: Job? = null
    /**
     * The event callback from the most recent dispatch; launcher result handlers send through it,
     * so a result reaches the caller that last dispatched. Until the first dispatch, events are
     * discarded by the no-op.
     */
    private var dispatch: (Any) -> Any = {}

    /**
     * Each launcher is assigned in onActivityCreated; an action that uses one before a
     * MainScreenActivity has been created throws, because the lateinit is unset.
     */
    private lateinit var cameraActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var galleryActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var forcedAgreementsActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var addEmailActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var verifyOrUpdateEmailActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var onboardingActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var lake3DActivityLauncher: ActivityResultLauncher<Intent>
    private lateinit var cynoLioActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Sends the photo the camera screen put under "URI" in its result. A RESULT_OK result with no
     * data or no extra still dispatches, with a null uri.
     */
    private fun onCameraResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            // From API 33 the typed overload is used; older releases need the deprecated untyped
            // one.
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activityResult.data?.getParcelableExtra("URI", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                activityResult.data?.getParcelableExtra<Uri>("URI")
            }
            dispatch(OnReceivedPhotoFromCamera(uri))
        }
    }

    /**
     * A picked image arrives as the result intent's data URI. Cancelled picks and results without
     * a URI send nothing.
     */
    private fun onGalleryResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.data?.let {
                dispatch(OnReceivedPhotoFromGallery(uri = it))
            }
        }
    }

    /**
     * Dispatched for every result, whatever its code, so cancelling the agreements screen still
     * reports that the user acted on it.
     */
    private fun onForcedAgreementsResult(result: ActivityResult) {
        dispatch(OnUserAgreementActionsPerformed.INSTANCE)
    }

    /**
     * Sent whatever the result code is, same as the verify-or-update result below.
     */
    private fun onAddEmailResult(result: ActivityResult) {
        dispatch(OnEmailVerificationCompleted.INSTANCE)
    }

    private fun onVerifyOrUpdateEmailResult(result: ActivityResult) {
        dispatch(OnEmailVerificationCompleted.INSTANCE)
    }

    /**
     * Onboarding finishing or being cancelled both continue routing with AppRouted.
     */
    private fun onOnboardingResult(result: ActivityResult) {
        dispatch(AppRouted)
    }

    /**
     * Any return from the 3D lake screen counts as closing it.
     */
    private fun onLake3DResult(result: ActivityResult) {
        dispatch(On3DLakeClosed.INSTANCE)
    }

    /**
     * Reads the lake picked on the leaderboard. Long.MAX_VALUE and NaN serve as "missing" markers,
     * so a lake is opened only when the id and both coordinates are present; a missing name
     * becomes an empty string.
     */
    private fun onCynoLioResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val waterId = activityResult.data?.getLongExtra(
                "__result_key_water_id__",
                Long.MAX_VALUE
            ) ?: Long.MAX_VALUE
            val waterName = activityResult.data?.getStringExtra(
                "__result_key_water_name__"
            ) ?: ""
            val waterLat = activityResult.data?.getDoubleExtra(
                "__result_key_water_latitude__",
                Double.NaN
            ) ?: Double.NaN
            val waterLng = activityResult.data?.getDoubleExtra(
                "__result_key_water_longitude__",
                Double.NaN
            ) ?: Double.NaN

            // For example, id 42 with latitude 54.6 and longitude 25.3 passes the check; if the
            // latitude extra is absent, it reads NaN and nothing is dispatched.
            if (
                waterId != Long.MAX_VALUE &&
                !waterLat.isNaN() &&
                !waterLng.isNaN()
            ) {
                // The lake card event goes out before the map move, and the move passes 15f as its
                // third value.
                dispatch(OnLakeCardOpen(WaterId.fromValue(waterId), waterName))
                dispatch(MoveMapTo(waterLat, waterLng, 15f))
            }
        }
    }

    /**
     * Routes one action, replacing any routing job still pending. The callback is the channel for
     * every event this action later produces.
     */
    override fun dispatch(screen: NavigationAction, dispatch: (Any) -> Any) {
        job?.cancel()
        job = scope.launch(coroutineDispatcher) {
            // Read when the coroutine runs, not when it is called, so an activity that stops in
            // between makes the action a no-op.
            val activity = currentActivity ?: return@launch
            // Stores the callback in the field for launcher handlers. In the branches below, plain
            // dispatch(...) calls use this call's parameter.
            this@ScreenRouter.dispatch = dispatch
            when (screen) {
                is NavigationAction.Camera -> {
                    val intent = CameraActivity.newIntent(activity)
                    cameraActivityLauncher.launch(intent)
                }
                is NavigationAction.Gallery -> {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    galleryActivityLauncher.launch(intent)
                }
                is NavigationAction.Premium,
                is NavigationAction.Offers,
                -> {
                    // One screen serves both actions; the flag is true only for Offers.
                    activity.startActivity(PremiumActivity.createIntent(activity, screen is NavigationAction.Offers))
                }
                is NavigationAction.DalnoRo -> {
                    activity.showFragment(DalnoRoFragment(),  "DalnoRoFragment")
                }
                is NavigationAction.Previous -> {
                  // Previous closes the current activity rather than popping a fragment.
                  activity.finish()
                }
                is NavigationAction.InfoAndSupport -> {
                  activity.startActivity(SupportActivity.createIntent(activity))
                }
                is NavigationAction.WifiSettings -> {
                    activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
                is NavigationAction.Authentication -> {
                    activity.startActivity(AuthenticationActivity.createIntent(activity))
                }
                is NavigationAction.AuthenticationForAutoActivation -> {
                    // Carries the number of free months into the authentication flow.
                    activity.startActivity(AuthenticationActivity.createAutoActivationIntent(activity, screen.freeMonths))
                }
                is NavigationAction.AddEmail -> {
                    // Add and verify/update reuse one activity, told which fragment to show by the
                    // tag string, but they have separate launchers.
                    val intent = AddAndVerifyEmailAddressActivity.newIntent(activity, "AddEmailAddressFragment")
                    addEmailActivityLauncher.launch(intent)
                }
                is NavigationAction.VerifyOrUpdateEmail -> {
                    val intent = AddAndVerifyEmailAddressActivity.newIntent(activity, "VerifyOrUpdateEmailFragment")
                    verifyOrUpdateEmailActivityLauncher.launch(intent)
                }
                is NavigationAction.ForcedAgreements -> {
                    // Agreement codes in ignoreAgreementCodes are passed along so the forced
                    // screen can skip them.
                    val intent = ForcedAgreementsActivity.createIntent(
                        context = activity,
                        ignore = screen.ignoreAgreementCodes,
                    )
                    forcedAgreementsActivityLauncher.launch(intent)
                }
                is NavigationAction.SupportEmail -> {
                    // SENDTO with a bare mailto: URI limits the chooser to email apps, and the
                    // recipient goes in as an EXTRA_EMAIL array.
                    val intent = Intent(Intent.ACTION_SENDTO)
                        .apply {
                            data = Uri.parse("mailto:")
                            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                        }
                    activity.startActivity(intent)
                }
                is NavigationAction.AutoActivationSuccess -> {
                    // Adds the success fragment over the whole content view without a back stack
                    // entry, so it is removed only by removeSuccessFragment.
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()

                    val title = activity.getString(R.string.autoreward_for_sonar_reward_success_wall_button_explore_maps)
                    // freeMonths is handed over as text, for example 3 becomes "3".
                    val lanmeLiaSuccessFragment = LanmeLiaSuccessFragment.newInstance(
                        firstButtonText = title,
                        rewardedMonths = screen.freeMonths.toString(),
                        isPremiumPlus = false,
                    )

                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    transaction.add(android.R.id.content, lanmeLiaSuccessFragment, AUTO_ACTIVATION_SUCCESS_FRAGMENT_TAG)
                    transaction.commit()

                    // Registers the close and first-button result listeners; both clean up the
                    // same way, clearing both listeners so neither fires again.
                    startAutoActivationSetup(
                        activity = activity,
                        onClose = {
                            clearResultListeners(activity)
                        },
                        onFirstButton = {
                            clearResultListeners(activity)
                        }
                    )
                }
                is NavigationAction.Browser -> {
                    // Opens the URL with any app that handles ACTION_VIEW. A URL that no app can
                    // handle makes startActivity throw.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(screen.url)
                    }
                    activity.startActivity(intent)
                }
                is NavigationAction.PersonalBathymetryColorPalette -> {
                    // The listener is set before the picker is shown, with the activity as
                    // lifecycle owner, so a result is delivered only while the activity is at
                    // least started.
                    val fragmentManager = activity.supportFragmentManager
                    fragmentManager.setFragmentResultListener(
                        "__personal_bathymetry_palette_selection_key__",
                        activity,
                        { requestKey, bundle ->
                            fragmentManager.clearFragmentResultListener("__personal_bathymetry_palette_selection_key__")
                            // A result without a palette id is reported as NoColorPaletteSelected.
                            // The listener clears itself first, so it handles only one result.
                            bundle.getString("__selected_color_palette_id__")?.let { paletteId ->
                                dispatch(OnPersonalBathymetryColorPaletteSelectedByUser(value = Id(paletteId)))
                            } ?: dispatch(NoColorPaletteSelected)
                        })

                    activity.showFragment(
                        fragment = ColorPaletteListFragment.newInstance(
                            selectedColorPaletteId = screen.id,
                            isGlobalBathymetry = false,
                            requestKey = "__personal_bathymetry_palette_selection_key__"
                        ),
                        tag = "ColorPaletteList"
                    )
                }
                is NavigationAction.GlobalBathymetryColorPalette -> {
                    // Same flow as the personal palette, with its own request key so the two
                    // pickers' results never cross, and isGlobalBathymetry set to true.
                    val fragmentManager = activity.supportFragmentManager
                    fragmentManager.setFragmentResultListener(
                        "__global_bathymetry_palette_selection_key__",
                        activity,
                        { requestKey, bundle ->
                            fragmentManager.clearFragmentResultListener("__global_bathymetry_palette_selection_key__")
                            // A selected id becomes BathymetryPaletteSelected; a missing one
                            // becomes NoColorPaletteSelected.
                            bundle.getString("__selected_color_palette_id__")?.let { paletteId ->
                                dispatch(BathymetryPaletteSelected(value = Id(paletteId)))
                            } ?: dispatch(NoColorPaletteSelected)
                        })

                    activity.showFragment(
                        fragment = ColorPaletteListFragment.newInstance(
                            selectedColorPaletteId = screen.id,
                            isGlobalBathymetry = true,
                            requestKey = "__global_bathymetry_palette_selection_key__"
                        ),
                        tag = "ColorPaletteList"
                    )
                }
                is NavigationAction.RateApp -> {
                    // Rating is handled by passing the activity to the listener instead of opening
                    // a screen here.
                    appRatingManager.onAttach(activity)
                }
                is NavigationAction.Onboarding -> {
                    // Launched for a result so that finishing onboarding dispatches AppRouted.
                    val intent = OnboardingActivity.newIntent(activity, screen.startingPoint)
                    onboardingActivityLauncher.launch(intent)
                }
                is NavigationAction.PopularSpotActions -> {
                    // Unlike showFragment, this replaces what is in the content container and adds
                    // no back stack entry or animation.
                    val fragment = PlaceCoordinatesBottomSheetFragment.newInstance(
                        latitude = screen.latitude,
                        longitude = screen.longitude
                    )

                    val fragmentManager = activity.supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()

                    fragmentTransaction.replace(
                        android.R.id.content,
                        fragment,
                        "PlaceCoordinatesBottomSheetFragment"
                    )
                    fragmentTransaction.commit()
                }
                is NavigationAction.CynoLio -> {
                    // The leaderboard's result is read by onCynoLioResult, which opens the chosen
                    // lake.
                    cynoLioActivityLauncher.launch(
                        LeaderboardActivity.createIntent(activity, ContestBoard.CynoLio)
                    )
                }
                is NavigationAction.AllTrophies -> {
                    // The trophy list always gets contest id 2L alongside the action's water id.
                    activity.showFragment(
                        fragment = WaterTrophyListFragment.newInstance(
                            waterId = screen.waterId,
                            contestId = ContestId.of(2L),
                        ),
                        tag = "WaterTrophyListFragment",
                    )
                }
                is NavigationAction.Forecast -> {
                    // The intent is built with the application context but started from the
                    // activity.
                    val applicationContext = activity.applicationContext
                    activity.startActivity(
                        WeatherActivity.newIntent(
                            context = applicationContext,
                            showSearchOption = false,
                            placeId = screen.id,
                            title = screen.title,
                        )
                    )
                }
                is NavigationAction.HowToShareTrophies -> {
                    // Shown under LEADERBOARD_TAG, which is also its back stack name.
                    val leaderboardFragment = WhatsNewFragment.newInstance(
                        subtitleResId = R.string.lake_card_message_pop_up_main,
                        explanationResId = R.string.lake_card_message_pop_up_secondary,
                    )

                    activity.showFragment(
                        fragment = leaderboardFragment,
                        tag = LEADERBOARD_TAG,
                    )
                }
                is NavigationAction.Trophy -> {
                    // The result has the same water keys that onCynoLioResult reads from the
                    // leaderboard.
                    val fragmentManager = activity.supportFragmentManager
                    // onTrophyCytaNiaResult clears this listener on the first result.
                    fragmentManager.setFragmentResultListener("__request_key_trophy_sneak_peek__", activity) { _, bundle ->
                        onTrophyCytaNiaResult(fragmentManager, dispatch, "__request_key_trophy_sneak_peek__", bundle)
                    }
                    // skipViewMapAction is passed to the fragment unchanged.
                    val trophyCytaNiaFragment = TrophyCytaNiaFragment.newInstance(
                        screen.item,
                        screen.skipViewMapAction,
                    )
                    activity.showFragment(
                        fragment = trophyCytaNiaFragment,
                        tag = "CytaNiaFragment",
                    )
                }
                is NavigationAction.Lake3D -> {
                    // The 3D view receives the map state as intent extras; showPlaceType is
                    // converted to an array for the intent.
                    val applicationContext = activity.applicationContext
                    lake3DActivityLauncher.launch(
                        WebViewActivity.newIntent(
                            context = applicationContext,
                            slug = screen.slug,
                            waterId = screen.waterId.value,
                            token = screen.token,
                            locale = screen.locale,
                            longitude = screen.userLongitude,
                            latitude = screen.userLatitude,
                            mapLayerType = screen.mapLayerType,
                            bathymetryColorSchema = screen.bathymetryColorSchema,
                            colorPalette = screen.colorPalette,
                            units = screen.units,
                            showMarks = screen.showMarks,
                            showCatches = screen.showCatches,
                            showPlaces = screen.showPlaces,
                            showPlaceType = screen.showPlaceType.toTypedArray<String?>(),
                        )
                    )
                }
                is NavigationAction.PhotoGallery -> {
                    // The gallery details reach the fragment only through the arguments bundle set
                    // here.
                    activity.showFragment(
                        fragment = MarkPhotoGalleryFragment.newInstance().apply {
                            arguments = bundleOf(
                                "gallery_details" to screen.galleryDetails
                            )
                        },
                        tag = "MarkGalleryFragment",
                    )
                }
                is NavigationAction.AccountsAndAgreements -> {
                    // Agreement code and button visibility travel as plain extras on the activity
                    // intent.
                    val accountsAndAgreementsActivity = AccountsAndAgreementsActivity.newIntent(activity).apply {
                        putExtra("__agreement_code__", screen.agreementCode)
                        putExtra("__show_buttons__", screen.showButtons)
                    }
                    activity.startActivity(accountsAndAgreementsActivity)
                }
            }
        }
        // Drops the reference once the job finishes or is cancelled.
        job?.invokeOnCompletion { job = null }
    }

    /**
     * Clears both auto-activation listeners, whichever button fired, so a later result under
     * either key is not handled.
     */
    private fun clearResultListeners(activity: AppCompatActivity) {
        activity.supportFragmentManager.clearFragmentResultListener("__result_key_action_close__")
        activity.supportFragmentManager.clearFragmentResultListener("__result_key_action_first_button__")
    }

    /**
     * Registers both listeners against the activity's lifecycle. Each callback runs its hook,
     * restores the decor-fits-system-windows setting and removes the success fragment.
     */
    private fun startAutoActivationSetup(
        activity: AppCompatActivity,
        onClose: () -> Unit,
        onFirstButton: () -> Unit
    ) {
        runBlocking {
            val fragmentManager = activity.supportFragmentManager
            val window = activity.window

            fragmentManager.setFragmentResultListener("__result_key_action_close__", activity) { _, bundle ->
                onCloseResult(onClose, window, fragmentManager, "__result_key_action_close__", bundle)
            }

            fragmentManager.setFragmentResultListener("__result_key_action_first_button__", activity) { _, bundle ->
                onFirstButtonResult(onFirstButton, window, fragmentManager, "__result_key_action_first_button__", bundle)
            }
        }
    }

    /**
     * Order matters: the listeners are cleared first, then window insets are restored, then the
     * success fragment is removed.
     */
    private fun onCloseResult(
        onClose: () -> Unit,
        window: Window,
        fragmentManager: FragmentManager,
        requestKey: String,
        bundle: Bundle,
    ) {
        onClose()
        // Passing true makes the content fit inside the system bars again.
        WindowCompat.setDecorFitsSystemWindows(window, true)

        removeSuccessFragment(fragmentManager)
    }

    private fun onFirstButtonResult(
        onFirstButton: () -> Unit,
        window: Window,
        fragmentManager: FragmentManager,
        requestKey: String,
        bundle: Bundle,
    ) {
        // Mirrors onCloseResult; the two paths differ only in which hook runs.
        onFirstButton()
        WindowCompat.setDecorFitsSystemWindows(window, true)

        removeSuccessFragment(fragmentManager)
    }

    /**
     * Removes the success fragment by its tag; if it is already gone, nothing happens.
     */
    private fun removeSuccessFragment(fragmentManager: FragmentManager) {
        val fragment = fragmentManager.findFragmentByTag(AUTO_ACTIVATION_SUCCESS_FRAGMENT_TAG)
        fragment?.let { notNullFragment ->
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(notNullFragment)
            transaction.commit()
        }
    }

    /**
     * Adds the fragment over the content view with slide animations for enter, exit and their
     * back-stack reverses. The back stack entry is named by the tag, so Back removes it.
     */
    private fun AppCompatActivity.showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down)
            .add(android.R.id.content, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * The listener is cleared first, so it fires once even when the bundle lacks the water data.
     * The sentinel checks match onTrophyCytaNiaResult's trophy-board counterpart.
     */
    private fun onTrophyCytaNiaResult(
        fragmentManager: FragmentManager,
        dispatch: (Any) -> Any,
        requestKey: String,
        bundle: Bundle,
    ) {
        // Clearing runs before any check, so a result bundle without the water data still ends the
        // listener.
        fragmentManager.clearFragmentResultListener(requestKey)
        val waterId = bundle.getLong("__result_key_water_id__", Long.MAX_VALUE)
        // The default keeps the name non-null when the key is missing.
        val waterName = bundle.getString("__result_key_water_name__", "")
        val waterLat = bundle.getDouble("__result_key_water_latitude__", Double.NaN)
        val waterLng = bundle.getDouble("__result_key_water_longitude__", Double.NaN)

        // For example, a bundle with id 7 and both coordinates opens lake 7 and then moves the
        // map; a bundle without the id keeps Long.MAX_VALUE and sends nothing.
        if (
            waterId != Long.MAX_VALUE &&
            !waterLat.isNaN() &&
            !waterLng.isNaN()
        ) {
            dispatch(OnLakeCardOpen(WaterId.fromValue(waterId), waterName))
            dispatch(MoveMapTo(waterLat, waterLng, 15f))
        }
    }
    /**
     * Registration happens here because registerForActivityResult must run before the activity is
     * started. Only a MainScreenActivity gets the launchers, and each new instance replaces the
     * previous set.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity !is AppCompatActivity) return
        if (activity !is MainScreenActivity) return

        cameraActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCameraResult)
        galleryActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onGalleryResult)
        forcedAgreementsActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onForcedAgreementsResult)
        addEmailActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onAddEmailResult)
        verifyOrUpdateEmailActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onVerifyOrUpdateEmailResult)
        onboardingActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onOnboardingResult)
        lake3DActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLake3DResult)
        cynoLioActivityLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCynoLioResult)
    }

    /**
     * A pending action is replayed through the last stored callback. onActivityStarted has already
     * recorded this activity, so the routing job can find it.
     */
    override fun onActivityResumed(activity: Activity) {
        pendingScreen?.let {
            dispatch(it, dispatch)
            pendingScreen = null
        }
        updateCurrentActivity(activity)
    }

    /**
     * Recording on start as well as on resume makes the activity available as soon as it is
     * visible.
     */
    override fun onActivityStarted(activity: Activity) {
        updateCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    /**
     * The next activity can start before this one stops, so only a matching activity is cleared;
     * otherwise the newer one would be lost.
     */
    override fun onActivityStopped(activity: Activity) {
        if (activity == currentActivity) {
            currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    /**
     * A cast failure is logged and currentActivity keeps its previous value.
     */
    private fun updateCurrentActivity(activity: Activity) {
        try {
            currentActivity = activity as AppCompatActivity
        } catch (e: Exception) {
            Logger.log(e, "Exception casting activity to AppCompatActivity.")
        }
    }

    companion object {
        /**
         * Tag and back stack name of the fragment shown for HowToShareTrophies.
         */
        private const val LEADERBOARD_TAG = "LeaderboardFragment"
        /**
         * Shared by the transaction that adds the success fragment and by removeSuccessFragment,
         * which finds it by this tag.
         */
        private const val AUTO_ACTIVATION_SUCCESS_FRAGMENT_TAG = "auto_activation_success_fragment"
    }

}
