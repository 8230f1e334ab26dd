package eu.eldenia.app.main

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import eu.eldenia.app.AppIds.ViewIds
import eu.eldenia.app.feature.cidregistry.search.LakeSearchActivity
import eu.eldenia.app.feature.map.deeper.DeeperMapAction
import eu.eldenia.app.feature.map.deeper.DeeperMapFragment
import eu.eldenia.app.feature.map.toast.Action
import eu.eldenia.app.feature.map.toast.InactiveQuickSettingsToastViewState
import eu.eldenia.app.feature.map.toast.MissingMapPackageToastViewModel
import eu.eldenia.app.feature.notification.Notification
import eu.eldenia.app.main.MarkMenu.MarkMenuItem
import eu.eldenia.app.main.custom.MarkerPoiFloatingActionButton
import eu.eldenia.app.main.filter.FilterEvent
import eu.eldenia.app.main.scanmode.ScanModeSelectionViewModel
import eu.eldenia.app.main.toast.MainTexts
import eu.eldenia.app.mark.MarksActivity
import eu.eldenia.app.modules.draw.animation.DrawAnimationListener
import eu.eldenia.app.utils.base.MapAbstractActivity
import viewmodel.ViewModelFactory
import eu.eldenia.features.subscriptions.presentation.premium.PremiumActivity
import eu.eldenia.fishdeeper.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainSonarActivity : MapAbstractActivity(),
  DrawAnimationListener {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  @Inject
  lateinit var missingMapToastViewModel: MissingMapPackageToastViewModel
  @Inject
  lateinit var mainViewModel: ScanModeSelectionViewModel

  private lateinit var mapFragment: DeeperMapFragment

  private var dialog: AlertDialog? = null
  private var errorDialog: AlertDialog? = null
  private var infoDialog: AlertDialog? = null
  private lateinit var viewModelLazy: Lazy<*>
  private lateinit var gestureDetector: GestureDetector
  private lateinit var activityLauncher: ActivityResultLauncher<Intent>

  private fun showPromoBanner(data: WaterAreaNotificationData) {
    findViewById<FrameLayout>(ViewIds.premiumBanner).findViewById<TextView>(ViewIds.premiumBannerTitle)
      .setText(data.title)
    findViewById<FrameLayout>(ViewIds.premiumBanner).findViewById<TextView>(ViewIds.premiumBannerMessage)
      .setText(data.message)
    // Slides the banner into place; hidePromoBanner moves it back to -350, so the two values must
    // change together.
    findViewById<FrameLayout>(ViewIds.premiumBanner).animate().translationY(0f)

    // Replaces any earlier click listener, so repeated shows do not stack handlers.
    findViewById<FrameLayout>(ViewIds.premiumBanner).setOnClickListener(::openPremium)
  }

  private fun openPremium(click: View) {
    startActivity(PremiumActivity.createIntent(this, true))
  }

  private fun hidePromoBanner() {
    findViewById<FrameLayout>(ViewIds.premiumBanner).animate().translationY(-350f)
  }

  private fun showMarkNotification(mark: Notification.Mark) {
    Glide.with(applicationContext)
      .load(mark.imageUri)
      .g()
      .into(findViewById<FrameLayout>(ViewIds.notification).findViewById<AppCompatImageView>(ViewIds.notificationImage))
    findViewById<FrameLayout>(ViewIds.notification).findViewById<AppCompatTextView>(ViewIds.notificationTitle)
      .text = mark.title
    findViewById<FrameLayout>(ViewIds.notification).findViewById<AppCompatTextView>(ViewIds.notificationSubtitle)
      .text = mark.subtitle
    findViewById<FrameLayout>(ViewIds.notification)
      .findViewById<AppCompatTextView>(ViewIds.notificationText).isVisible = mark.isEditMode

    // The listener is set again on each show, so a click always opens the mark currently shown.
    findViewById<FrameLayout>(ViewIds.notification)
      .findViewById<View>(ViewIds.notificationContent)
      .setOnClickListener { onMarkNotificationClicked(mark, it) }

    findViewById<FrameLayout>(ViewIds.notification).animate().translationY(0f)
  }

  private fun onMarkNotificationClicked(mark: Notification.Mark, click: View) {
    // The view model is told first, and the result comes back through activityLauncher's
    // registered callback.
    sonarViewModel.onMarkOpened()
    activityLauncher.launch(
      MarksActivity.createIntent(
        context = applicationContext,
        markId = mark.id,
        isUserMark = mark.isMark,
        isFocusTextNote = mark.isEditMode
      )
    )
  }

  private fun hideMarkNotification() {
    findViewById<FrameLayout>(ViewIds.notification).animate().translationY(-350f)
    // Hiding the notification also deactivates the mark on the map.
    mapViewModel.handleAction(DeeperMapAction.DeactivateMark)
  }

  private fun removeMark(markId: String) {
    mapViewModel.handleAction(DeeperMapAction.RemoveMark(markId))
  }

  /**
   * Appends to the menu on every call, so calling it again adds a second set of items.
   */
  private fun setupMarkMenu(list: List<MarkMenuItem>) {
    val itemMargin = resources.getDimension(R.dimen.mark_menu_content_item_margin).toInt()
    // Inflating with the menu as parent but without attaching gives the view margin-capable layout
    // params, so the cast below holds; the view is added by addView later.
    list.forEachIndexed { index, item ->
      val itemView = layoutInflater.inflate(
        R.layout.mark_fab_menu,
        findViewById<ViewGroup>(ViewIds.markMenu),
        false
      )
      val itemColor = ContextCompat.getColor(applicationContext, item.colorRes)

      itemView.findViewById<FloatingActionButton>(ViewIds.markMenuItemButton)
        .backgroundTintList = ColorStateList.valueOf(itemColor)
      itemView.findViewById<FloatingActionButton>(ViewIds.markMenuItemButton)
        .setImageResource(item.iconRes)

      itemView.findViewById<AppCompatTextView>(ViewIds.markMenuItemText)
        .setText(item.titleRes)

      if (index < list.size) {
        (itemView.layoutParams as ViewGroup.MarginLayoutParams)
          .setMargins(0, 0, 0, itemMargin)
      }
      itemView.apply {
        setOnClickListener { onMarkMenuItemClicked(item, it) }
      }
      findViewById<LinearLayout>(ViewIds.markMenu).addView(itemView)
    }
    // These offsets match the hidden values used by the Collapsed, Idle and Disabled states (350
    // and 520), so the first Expanded animation starts from the same place.
    findViewById<AppCompatImageView>(ViewIds.markerPin).alpha = 0f
    findViewById<AppCompatImageView>(ViewIds.markerPin).translationY = 350f
    findViewById<LinearLayout>(ViewIds.markMenu).translationY = 520f
  }

  private fun onMarkMenuItemClicked(item: MarkMenuItem, view: View) {
    when (item.action) {
      is MarkMenu.ItemType.Custom -> {
        // Custom
        addCustomMark()
      }

      is MarkMenu.ItemType.Poi -> {
        // Poi
        addPoi()
      }
    }
  }

  private fun setMapListeners() {
    findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton)
      .setOnStateChangeListener { state ->
        when (state) {
          is MarkerPoiFloatingActionButton.ButtonState.Collapsed -> {
            setDarkBackgroundVisible(false)
            findViewById<LinearLayout>(ViewIds.markMenu).animate()
              .alpha(0f)
              .translationY(520f)
          }
          is MarkerPoiFloatingActionButton.ButtonState.Expanded -> {
            setDarkBackgroundVisible(true)
            findViewById<LinearLayout>(ViewIds.markMenu).animate()
              .alpha(1f)
              .translationY(0f)
          }
          is MarkerPoiFloatingActionButton.ButtonState.Idle -> {
            findViewById<LinearLayout>(ViewIds.markMenu).animate()
              .alpha(0f)
              .translationY(520f)
            setDarkBackgroundVisible(false)
            // Only Idle brings the add-marker button back to its resting position.
            findViewById<FloatingActionButton>(ViewIds.addMarkerButton).animate().translationY(0f)
          }

          is MarkerPoiFloatingActionButton.ButtonState.Disabled -> {
            sonarViewModel.onMarkerButtonDisabled()
            setDarkBackgroundVisible(false)
            findViewById<LinearLayout>(ViewIds.markMenu).animate()
              .alpha(0f)
              .translationY(520f)
            findViewById<AppCompatImageView>(ViewIds.markerPin).animate()
              .alpha(0f)
              .translationY(350f)
            findViewById<FloatingActionButton>(ViewIds.addMarkerButton).animate().translationY(350f)
          }
        }
      }

    findViewById<FloatingActionButton>(ViewIds.permissionButton).setOnClickListener(::onPermissionRequestClicked)
    findViewById<FloatingActionButton>(ViewIds.lakeSearchButton).setOnClickListener(::onSearchLakeClicked)
    findViewById<FloatingActionButton>(ViewIds.filterButton).setOnClickListener(::onFilterClicked)
    findViewById<FloatingActionButton>(ViewIds.addMarkerButton).setOnClickListener(::onMarkerFabClicked)
  }

  private fun onPermissionRequestClicked(view: View) {
    // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
    lifecycleScope.launch {
      val handleResult = handleCoroutine(this)
      sonarViewModel.onPermissionResult(handleResult)
    }
  }

  private fun onSearchLakeClicked(view: View) {
    // Nothing happens when the map has no focus position.
    val focusPoi = mapFragment.getFocusPosition() ?: return
    // The position is passed as y and then x, in that order.
    val intent = LakeSearchActivity.newIntent(
      applicationContext,
      focusPoi.y,
      focusPoi.x
    )
    // A result handler must check for this same request code, 64.
    startActivityForResult(
      intent,
      64
    )
  }

  private fun onFilterClicked(view: View) {
    filterViewModel.onEvent(FilterEvent.FilterButtonClicked)
  }

  private fun onMarkerFabClicked(view: View) {
    // Shrinks the pin to 70% and drops it 23 px over 300 ms; the marker is placed only after this
    // animation finishes.
    findViewById<AppCompatImageView>(ViewIds.markerPin).animate()
      .setDuration(300)
      .scaleX(0.7f)
      .scaleY(0.7f)
      .translationYBy(23f)
      .withEndAction { onMarkerMenuHidden() }

    findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton)
      .setState(MarkerPoiFloatingActionButton.ButtonState.Collapsed)

    findViewById<FloatingActionButton>(ViewIds.addMarkerButton).animate()
      .translationY(350f)
  }

  private fun onMarkerMenuHidden() {
    placeMarker()
  }

  private fun setDarkBackgroundVisible(visible: Boolean) {
    val targetAlpha = if (visible) 1f else 0f

    // Returns early when the overlay already sits at the target alpha, so the listener, the
    // back-button visibility and the overlay click handler below are left as they were.
    if (findViewById<View>(ViewIds.darkBackground).alpha == targetAlpha) {
      // animation is already performed with correct value
      return
    }

    findViewById<View>(ViewIds.darkBackground).animate()
      .alpha(targetAlpha)
      .setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
          // TODO document why this method is empty
        }

        // Once the fade ends, the overlay only takes touches and focus while shown, so a hidden
        // overlay never blocks the map.
        override fun onAnimationEnd(animation: Animator?) {
          findViewById<View>(ViewIds.darkBackground).isEnabled = visible
          findViewById<View>(ViewIds.darkBackground).isClickable = visible
          findViewById<View>(ViewIds.darkBackground).isFocusable = visible
          findViewById<View>(ViewIds.darkBackground).isVisible = visible
          leftHandle.visibility = View.INVISIBLE
          rightHandle.visibility = View.INVISIBLE
        }

        override fun onAnimationCancel(animation: Animator?) {
          findViewById<View>(ViewIds.darkBackground).isVisible = !visible
          leftHandle.visibility = View.INVISIBLE
          rightHandle.visibility = View.INVISIBLE
        }

        override fun onAnimationStart(animation: Animator?) {
          // Each fade starts from the opposite end (1 when hiding, 0 when showing), and the view
          // is made visible first so a fade-out can be seen.
          findViewById<View>(ViewIds.darkBackground).alpha = 1 - targetAlpha
          findViewById<View>(ViewIds.darkBackground).isVisible = true
          leftHandle.visibility = View.VISIBLE
          rightHandle.visibility = View.VISIBLE
        }
      })
    // The back button is hidden while the overlay is shown.
    backButton.setVisibility(if (visible) View.INVISIBLE else View.VISIBLE)

    if (visible) {
      // A tap on the overlay collapses the menu, and the Collapsed state then fades the overlay
      // out.
      findViewById<View>(ViewIds.darkBackground).setOnClickListener(::onDarkBackgroundClicked)
    } else {
      findViewById<View>(ViewIds.darkBackground).setOnClickListener(null)
    }
  }

  private fun onDarkBackgroundClicked(view: View) {
    findViewById<MarkerPoiFloatingActionButton>(ViewIds.markerPoiButton)
      .setState(MarkerPoiFloatingActionButton.ButtonState.Collapsed)
  }

  private fun setupToastEvents() {
    timber.log.Timber.d("setupToastEvents() called")
    findViewById<View>(ViewIds.missingMapPackageToast)
      .findViewById<AppCompatImageView>(ViewIds.closeButton)
      .setOnClickListener(::onToastActionClicked)

    // Only MainTexts.ViewState is rendered; any other state is ignored.
    b.a.a.a.b_2.a(this, missingMapToastViewModel) { state ->
      if (state is MainTexts.ViewState) {
        renderMissingMapToast(state)
      }
    }

    findViewById<View>(ViewIds.inactiveQuickSettingsToast)
      .findViewById<AppCompatImageView>(ViewIds.closeButton)
      .setOnClickListener(::onToastCloseClicked)

    // Only InactiveQuickSettingsToastViewState is rendered; any other state is ignored.
    b.a.a.a.b_2.a(this, inactiveToastViewModel) { state ->
      if (state is InactiveQuickSettingsToastViewState) {
        renderInactiveQuickSettingsToast(state)
      }
    }
  }

  private fun onToastActionClicked(view: View) {
    missingMapToastViewModel.dispatch(MainTexts.Event.CloseClicked)
  }

  private fun onToastCloseClicked(view: View) {
    inactiveToastViewModel.handleAction(Action.CloseButtonClicked)
  }

  private fun renderInactiveQuickSettingsToast(state: InactiveQuickSettingsToastViewState) {
    timber.log.Timber.d("renderInactiveQuickSettingsToast() called with: state = [$state]")
    // While the inactive toast is shown, the missing-map toast fades to 0 so the two do not
    // overlap.
    findViewById<View>(ViewIds.missingMapPackageToast).animate().alpha(
      if (state.isVisible) 0f else 1f
    )
    findViewById<View>(ViewIds.inactiveQuickSettingsToast).isVisible = state.isVisible
  }

  companion object IntentFactory {
    fun createIntent(context: Context): Intent {
      return Intent(context, MainSonarActivity::class.java).apply {
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing
        // instance in the task and finishes the activities above it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
      }
    }
  }
}
