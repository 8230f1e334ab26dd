/*
 * Shows the landing screen, a swipeable pager of slides over a cross-fading background image, with
 * language, login, register, guest and close buttons. Clicks, page changes and Pause/Resume become
 * LandingPageAction objects sent to a LandingPageViewModel scoped to this fragment. The view
 * model's states set the language label, slides, current page and which of the language or close
 * button shows. Its events navigate, finish the activity or open one dialog at a time.
 * resizeSlidesNow stretches slides to at least minHeightContainer's height, and reruns while
 * layoutPending is set; onStop sets that flag and a full pass clears it.
 */
package eu.eldenia.app.registration.landingpage.presentation;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.google.android.material.tabs.TabLayoutMediator;

import eu.eldenia.app.databinding.FragmentLandingPageBinding;
import eu.eldenia.app.feature.promotions.FeaturePromotionsActivity;
import eu.eldenia.app.registration.landingpage.presentation.adapter.SliderAdapter;
import eu.eldenia.app.registration.landingpage.presentation.model.SliderItem;
import app.fragment.BaseFragment;
import eu.eldenia.app.utils.extensions.AnimationExtensionsKt;
import eu.eldenia.app.utils.extensions.FragmentNavigator;
import eu.eldenia.app.utils.extensions.ViewExtensionsKt;
import eu.eldenia.core.presentation.dialog.ConfirmDialog;
import eu.eldenia.core.presentation.dialog.DialogData;
import eu.eldenia.core.presentation.dialog.InfoDialog;
import viewmodel.ViewModelFactory;
import eu.eldenia.core.utils.FragmentViewBindings;
import eu.eldenia.core.utils.ViewBindingProperty;
import eu.eldenia.fishdeeper.R;

import java.util.List;

public final class LandingPageFragment extends BaseFragment {
    /**
     * Metadata for the binding property, handed to bindingDelegate.getValue in getBinding; index 0
     * is its only entry.
     */
    static final KProperty<?>[] delegatedProperties;

    static {
        KProperty<?>[] properties = new KProperty[1];
        properties[0] = Reflection.property1(new PropertyReference1Impl(LandingPageFragment.class, "binding", "getBinding()Leu/eldenia/app/databinding/FragmentLandingPageBinding;", 0));
        delegatedProperties = properties;
    }
    
    /**
     * Must be assigned before the view model is first read, which happens in onCreate, or
     * getViewModelFactory throws.
     */
    public ViewModelFactory viewModelFactory;
    
    private final int layoutRes = R.layout.fragment_landing_page;
    private final ViewBindingProperty bindingDelegate;
    /**
     * Keeps up to five pages on each side of the current one created, so resizeSlidesNow can reach
     * more slides than the visible one.
     */
    private final int offscreenPageLimit = 5;
    private final Lazy viewModel;
    // True until every slide of the pager has been resized to the minimum height
    private boolean layoutPending;
    /**
     * Built once per fragment instance by SliderAdapterFactory and reused for every view the
     * fragment creates.
     */
    private final Lazy sliderAdapter;
    /**
     * Both animations load on first use through requireContext, so they need an attached fragment;
     * showSlide reuses the same two instances for every transition.
     */
    private final Lazy fadeOutAnimation;
    private final Lazy fadeInAnimation;
    /**
     * Registered in onStart and unregistered in onStop, so page changes are handled only while the
     * fragment is started.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * The one dialog on screen, if any; each show method dismisses it before replacing it, and
     * onDestroyView dismisses it.
     */
    private AlertDialog dialog;

    public LandingPageFragment() {
        final Fragment fragment = this;
        final Function0<ViewModelProvider.Factory> factoryProducer = () -> this.getViewModelFactory();
        final Function0<Fragment> ownerProducer = new FragmentProvider(fragment);
        // Resolved lazily. The store comes from this fragment itself through FragmentProvider and
        // ViewModelStoreProvider, the creation extras come from the fragment's defaults, and the
        // factory comes from getViewModelFactory, so the view model is scoped to this fragment.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(LandingPageViewModel.class), new ViewModelStoreProvider(ownerProducer), () -> fragment.getDefaultViewModelCreationExtras(), factoryProducer);
        this.bindingDelegate = FragmentViewBindings.viewBinding(fragment, ViewBinder.INSTANCE);
        // Starts true so the first onPageSelected resizes the slides.
        this.layoutPending = true;
        this.sliderAdapter = LazyKt.lazy(SliderAdapterFactory.INSTANCE);
        this.fadeOutAnimation = LazyKt.lazy(() -> AnimationUtils.loadAnimation(this.requireContext(), R.anim.fade_out));
        this.fadeInAnimation = LazyKt.lazy(() -> AnimationUtils.loadAnimation(this.requireContext(), R.anim.fade_in));
        // Resizes first while layoutPending is set, then cross-fades the background to the new
        // slide and reports the position to the view model.
        this.pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                if (LandingPageFragment.this.layoutPending) {
                    LandingPageFragment.this.resizeSlidesNow();
                }
                LandingPageFragment.this.showSlide(position);
                LandingPageFragment.this.dispatchAction(new LandingPageAction.PageSelected(position));
            }
        };
    }
    
    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            // throwUninitializedPropertyAccessException throws, so the return below is reached
            // only with a non-null factory.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return viewModelFactory;
    }
    
    /**
     * The first call creates the view model, which needs viewModelFactory to be assigned already.
     */
    private final LandingPageViewModel getViewModel() {
        return (LandingPageViewModel)viewModel.getValue();
    }
    
    private final SliderAdapter getSliderAdapter() {
        return (SliderAdapter)sliderAdapter.getValue();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments or a missing calledByGuestUserArg both mean false; the flag reaches
        // the view model before any view exists.
        final Bundle arguments = getArguments();
        final boolean calledByGuest;
        if (arguments != null) {
            calledByGuest = arguments.getBoolean("calledByGuestUserArg", false);
        }
        else {
            calledByGuest = false;
        }
        this.getViewModel().setCalledByGuest(calledByGuest);
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // setupRecyclerView must run before observeState, which submits slides to the adapter and
        // sets the pager's current item.
        this.setupWindowInsets();
        this.setupRecyclerView();
        this.setupClickListeners();
        this.observeNavigation();
        this.observeState();
    }
    
    private final FragmentLandingPageBinding getBinding() {
        return (FragmentLandingPageBinding)bindingDelegate.getValue((Fragment)this, LandingPageFragment.delegatedProperties[0]);
    }
    
    private final Animation getFadeOutAnimation() {
        return (Animation)fadeOutAnimation.getValue();
    }
    
    private final Animation getFadeInAnimation() {
        return (Animation)fadeInAnimation.getValue();
    }
    
    private final void showSlide(final int position) {
        // getOrNull returns null for a position outside the list, for example position 2 while the
        // list is still empty, and then nothing changes.
        final List<SliderItem> currentList = this.getSliderAdapter().getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "sliderAdapter.currentList");
        final SliderItem sliderItem = (SliderItem)CollectionsKt.getOrNull((List)currentList, position);
        if (sliderItem != null) {
            final int imageRes = sliderItem.getImageRes();
            // Cancelling both animations stops a half-finished fade before the next one starts.
            this.getFadeInAnimation().cancel();
            this.getFadeOutAnimation().cancel();
            final FragmentLandingPageBinding binding = this.getBinding();
            // This is a cross-fade. slideImageIn gets the new image and fades in while
            // slideImageOut, still holding the previous image, fades out. When the fade-in ends,
            // slideImageOut takes the new image, so it holds the current picture for the next
            // transition.
            binding.slideImageIn.setImageResource(imageRes);
            final Animation fadeIn = this.getFadeInAnimation();
            Intrinsics.checkNotNullExpressionValue(fadeIn, "fadeIn");
            AnimationExtensionsKt.onEnd(fadeIn, (Function0<Unit>)() -> {
                this.getBinding().slideImageOut.setImageResource(imageRes);
                return Unit.INSTANCE;
            });
            this.getBinding().slideImageOut.startAnimation(this.getFadeOutAnimation());
            this.getBinding().slideImageIn.startAnimation(this.getFadeInAnimation());
        }
    }
    
    private final void setupWindowInsets() {
        // Runs on each inset dispatch and passes the insets on unchanged.
        this.getBinding().getRoot().setOnApplyWindowInsetsListener((v, insets) -> {
            final int top;
            // API 30 and newer read the system bars inset through WindowInsets.Type, while older
            // versions use getSystemWindowInsetTop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                top = insets.getInsets(WindowInsets.Type.systemBars()).top;
            }
            else {
                top = insets.getSystemWindowInsetTop();
            }
            // Example: a 16 px top margin dimension and a 24 px status bar give 40 px of top
            // padding on the language and close buttons, while content gets only the 24 px.
            final int inset = this.getResources().getDimensionPixelSize(R.dimen.landing_page_language_selection_top_margin) + top;
            final TextView languageSelectionBtn = this.getBinding().languageSelectionBtn;
            Intrinsics.checkNotNullExpressionValue(languageSelectionBtn, "binding.languageSelectionBtn");
            ViewExtensionsKt.updatePadding$default(languageSelectionBtn, 0, inset, 0, 0, 13, null);
            final ImageView closeButton = this.getBinding().closeButton;
            Intrinsics.checkNotNullExpressionValue(closeButton, "binding.closeButton");
            ViewExtensionsKt.updatePadding$default(closeButton, 0, inset, 0, 0, 13, null);
            this.getBinding().content.setPadding(0, top, 0, 0);
            return insets;
        });
        final Window window = this.getHostActivity().getWindow();
        if (window != null) {
            // Clearing FLAG_FULLSCREEN brings the status bar back, so the top inset above is not
            // zero.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    
    private final void setupRecyclerView() {
        final FrameLayout minHeightContainer = this.getBinding().minHeightContainer;
        Intrinsics.checkNotNullExpressionValue(minHeightContainer, "binding.minHeightContainer");
        final View containerView = minHeightContainer;
        // If minHeightContainer already has a valid layout, its height is used at once; otherwise
        // a layout listener waits for it.
        if (ViewCompat.isLaidOut(containerView) && !containerView.isLayoutRequested()) {
            this.getBinding().viewPager.setMinimumHeight(containerView.getHeight());
            this.resizeSlidesNow();
        }
        else {
            containerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
                    Intrinsics.checkNotNullParameter(v, "view");
                    // Removing the listener first makes it fire only once, on the first layout
                    // change.
                    v.removeOnLayoutChangeListener(this);
                    LandingPageFragment.this.getBinding().viewPager.setMinimumHeight(v.getHeight());
                    LandingPageFragment.this.resizeSlidesNow();
                }
            });
        }
        this.getBinding().viewPager.setAdapter(this.getSliderAdapter());
        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0; this method and
        // resizeSlidesNow both reach it that way and skip their work if it isn't there.
        final View childAt = this.getBinding().viewPager.getChildAt(0);
        final RecyclerView recyclerView = (childAt instanceof RecyclerView) ? (RecyclerView)childAt : null;
        if (recyclerView != null) {
            // OVER_SCROLL_NEVER hides the edge glow at the first and last slide.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        this.getBinding().viewPager.setOffscreenPageLimit(offscreenPageLimit);
        // The mediator creates one tab per page and keeps the selected tab in step with the pager;
        // each tab view is made unclickable, so tapping a tab does not switch pages.
        new TabLayoutMediator(this.getBinding().tabLayout, this.getBinding().viewPager, (tab, position) -> {
            Intrinsics.checkNotNullParameter(tab, "tab");
            tab.view.setClickable(false);
        }).attach();
    }
    
    private final void setupClickListeners() {
        final FragmentLandingPageBinding binding = this.getBinding();
        binding.languageSelectionBtn.setOnClickListener(view -> this.dispatchAction(LandingPageAction.LanguageSelectionClicked.INSTANCE));
        binding.loginButton.setOnClickListener(view -> this.dispatchAction(LandingPageAction.LoginClicked.INSTANCE));
        binding.registerButton.setOnClickListener(view -> this.dispatchAction(LandingPageAction.RegisterClicked.INSTANCE));
        // The guest button and the close button send the same ContinueAsGuest action.
        binding.guestButton.setOnClickListener(view -> this.dispatchAction(LandingPageAction.ContinueAsGuest.INSTANCE));
        binding.closeButton.setOnClickListener(view -> this.dispatchAction(LandingPageAction.ContinueAsGuest.INSTANCE));
    }
    
    private final void observeState() {
        io.uniflow.androidx.flow.DataFlowObserversKt.onStates(this, this.getViewModel(), (Function1<io.uniflow.core.flow.data.UIState, Unit>)state -> {
            Intrinsics.checkNotNullParameter(state, "state");
            // States of any other type are ignored.
            if (state instanceof LandingPageState) {
                final FragmentLandingPageBinding binding = this.getBinding();
                final TextView languageSelectionBtn = binding.languageSelectionBtn;
                final LandingPageState landingPageState = (LandingPageState)state;
                languageSelectionBtn.setText(landingPageState.getLanguageName());
                this.getSliderAdapter().submitList(landingPageState.getSlides());
                // Resizing is posted 100 ms later on the pager, so it runs after the submitted
                // slides have had a chance to be bound and laid out.
                binding.viewPager.postDelayed(() -> this.resizeSlidesNow(), 100L);
                binding.viewPager.setCurrentItem(landingPageState.getCurrentPage());
                final TextView languageButton = binding.languageSelectionBtn;
                Intrinsics.checkNotNullExpressionValue(languageButton, "languageSelectionBtn");
                // Exactly one of the two buttons shows: a guest caller sees the close button, and
                // everyone else sees the language button.
                languageButton.setVisibility(!landingPageState.isCalledByGuest() ? View.VISIBLE : View.GONE);
                final ImageView closeButton = binding.closeButton;
                Intrinsics.checkNotNullExpressionValue(closeButton, "closeButton");
                closeButton.setVisibility(!landingPageState.isCalledByGuest() ? View.GONE : View.VISIBLE);
            }
            return Unit.INSTANCE;
        });
    }
    
    /**
     * Makes each bound page at least as tall as minHeightContainer. Pages whose content is taller
     * keep their own height. layoutPending is cleared only when every adapter item was handled in
     * one pass, and any exception is passed to Timber.d instead of propagating.
     */
    private final void resizeSlidesNow() {
        try {
            // Returns early when the fragment is going away or has no view, which can happen when
            // the call posted from observeState runs late, because the pager and its pages belong
            // to that view.
            if (this.isDetached() || this.isRemoving() || this.getView() == null) {
                return;
            }
            final View child = this.getBinding().viewPager.getChildAt(0);
            final RecyclerView recyclerView = (child instanceof RecyclerView) ? (RecyclerView)child : null;
            int resizedCount = 0;
            if (recyclerView != null) {
                final ViewGroup pager = recyclerView;
                final int childCount = pager.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    final View v = pager.getChildAt(index);
                    Intrinsics.checkNotNullExpressionValue(v, "getChildAt(index)");
                    final LinearLayout layout = (LinearLayout)v.findViewById(R.id.container);
                    // Layout is requested on the page and its container so that a changed height
                    // is applied in the next layout pass.
                    layout.requestLayout();
                    v.requestLayout();
                    // The width is EXACTLY the current width and the height is UNSPECIFIED, which
                    // yields the content's natural height.
                    final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    layout.measure(View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY), heightMeasureSpec);
                    // Example: with minHeightContainer 800 px tall, a page measuring 600 px is set
                    // to 800 px, while one measuring 900 px keeps its own height.
                    if (layout.getMeasuredHeight() < this.getBinding().minHeightContainer.getHeight()) {
                        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                        layoutParams.height = this.getBinding().minHeightContainer.getHeight();
                        v.setLayoutParams(layoutParams);
                    }
                    // Counts every bound page that was handled, whether or not it was stretched.
                    resizedCount++;
                }
            }
            final RecyclerView.Adapter adapter = this.getBinding().viewPager.getAdapter();
            // Example: 3 bound pages and 5 adapter items leave layoutPending set, so a later page
            // change tries again; 5 and 5 clear it.
            if (adapter != null && resizedCount == adapter.getItemCount()) {
                this.layoutPending = false;
            }
        }
        catch (Exception exception) {
            timber.log.Timber.d(exception);
        }
    }
    
    private final void observeNavigation() {
        // The first three events navigate by a navigation action from this fragment, and the rest
        // are singletons matched by equality; any other event is ignored.
        io.uniflow.androidx.flow.DataFlowObserversKt.onEvents(this, this.getViewModel(), (Function1<io.uniflow.core.flow.data.EventWrapper<?>, Unit>)wrapper -> {
            Intrinsics.checkNotNullParameter(wrapper, "it");
            final io.uniflow.core.flow.data.UIEvent event = wrapper.getContent();
            if (event instanceof LandingPageEvent.OpenLanguageSelection) {
                FragmentNavigator.navigate$default(this, R.id.action_landingPageFragment_to_languageSelectionFragment, null, null, 6, null);
            }
            else if (event instanceof LandingPageEvent.OpenLogin) {
                FragmentNavigator.navigate$default(this, R.id.action_landingPageFragment_to_loginFragment, null, null, 6, null);
            }
            else if (event instanceof LandingPageEvent.OpenRegister) {
                FragmentNavigator.navigate$default(this, R.id.action_landingPageFragment_to_registerFragment, null, null, 6, null);
            }
            else if (Intrinsics.areEqual(event, LandingPageEvent.ShowNoInternetDialog.INSTANCE)) {
                this.showNoInternetDialog();
            }
            else if (Intrinsics.areEqual(event, LandingPageEvent.ShowGuestModeDialog.INSTANCE)) {
                this.showGuestModeDialog();
            }
            else if (Intrinsics.areEqual(event, LandingPageEvent.ShowErrorDialog.INSTANCE)) {
                this.showErrorDialog();
            }
            else if (Intrinsics.areEqual(event, LandingPageEvent.OpenPromotions.INSTANCE)) {
                this.openPromotions();
            }
            else if (Intrinsics.areEqual(event, LandingPageEvent.Close.INSTANCE)) {
                // Close finishes the host activity, leaving the landing page.
                this.getHostActivity().finish();
            }
            return Unit.INSTANCE;
        });
    }
    
    private final void openPromotions() {
        final FeaturePromotionsActivity.Companion companion = FeaturePromotionsActivity.Companion;
        final Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        this.startActivity(companion.newIntent(context));
        // The activity is finished right after the promotions activity starts, so going back from
        // promotions does not return to this screen.
        this.requireActivity().finish();
    }

    private final void showErrorDialog() {
        // Any dialog already showing is dismissed first, so only one is on screen and the dialog
        // field tracks it.
        final AlertDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        final Context context = this.requireContext();
        final String message = this.getString(R.string.label_error_unknown);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.label_error_unknown)");
        final String okButton = this.getString(R.string.button_ok);
        Intrinsics.checkNotNullExpressionValue(okButton, "getString(R.string.button_ok)");
        final DialogData.Message dialogData = new DialogData.Message(message, null, okButton, 2, null);
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Pressing OK reports DialogDismissed to the view model.
        final Function0<Unit> onButtonClick = () -> {
            this.dispatchAction(LandingPageAction.DialogDismissed.INSTANCE);
            return Unit.INSTANCE;
        };
        final AlertDialog newDialog = new InfoDialog(context, dialogData, onButtonClick, true).create();
        newDialog.show();
        this.dialog = newDialog;
    }

    private final void showGuestModeDialog() {
        final AlertDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        final Context context = this.requireContext();
        final String title = this.getString(R.string.guest_mode_alert_title_continue_as_guest_question);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.guest\u2026ntinue_as_guest_question)");
        final String message = this.getString(R.string.guest_mode_alert_body_some_important_features);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.guest\u2026_some_important_features)");
        final String positiveButton = this.getString(R.string.button_continue);
        Intrinsics.checkNotNullExpressionValue(positiveButton, "getString(R.string.button_continue)");
        final String negativeButton = this.getString(R.string.button_cancel);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "getString(R.string.button_cancel)");
        final DialogData.Confirmation dialogData = new DialogData.Confirmation(title, message, positiveButton, negativeButton);
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Continue sends GuestModeConfirmed, and Cancel sends DialogDismissed.
        final Function0<Unit> onPositiveClick = () -> {
            this.dispatchAction(LandingPageAction.GuestModeConfirmed.INSTANCE);
            return Unit.INSTANCE;
        };
        final Function0<Unit> onNegativeClick = () -> {
            this.dispatchAction(LandingPageAction.DialogDismissed.INSTANCE);
            return Unit.INSTANCE;
        };
        final AlertDialog newDialog = new ConfirmDialog(context, dialogData, onPositiveClick, onNegativeClick, true).create();
        newDialog.show();
        this.dialog = newDialog;
    }

    private final void showNoInternetDialog() {
        final AlertDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        final Context context = this.requireContext();
        final String title = this.getString(R.string.dialog_message_no_internet);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_message_no_internet)");
        final String message = this.getString(R.string.dialog_message_connect_and_try_again);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialo\u2026ge_connect_and_try_again)");
        final String positiveButton = this.getString(R.string.guest_mode_alert_button_continue_as_guest);
        Intrinsics.checkNotNullExpressionValue(positiveButton, "getString(R.string.guest\u2026button_continue_as_guest)");
        final String negativeButton = this.getString(R.string.button_ok);
        Intrinsics.checkNotNullExpressionValue(negativeButton, "getString(R.string.button_ok)");
        final DialogData.Confirmation dialogData = new DialogData.Confirmation(title, message, positiveButton, negativeButton);
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The positive button continues as guest, the same action as the guest button; OK only
        // reports DialogDismissed.
        final Function0<Unit> onPositiveClick = () -> {
            this.dispatchAction(LandingPageAction.ContinueAsGuest.INSTANCE);
            return Unit.INSTANCE;
        };
        final Function0<Unit> onNegativeClick = () -> {
            this.dispatchAction(LandingPageAction.DialogDismissed.INSTANCE);
            return Unit.INSTANCE;
        };
        final AlertDialog newDialog = new ConfirmDialog(context, dialogData, onPositiveClick, onNegativeClick, true).create();
        newDialog.show();
        this.dialog = newDialog;
    }
    
    private final void dispatchAction(final LandingPageAction action) {
        // Every click, page change, dialog button and Pause/Resume signal reaches the view model
        // through this single call.
        this.getViewModel().dispatch(action);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so the callback is registered once per start and stops firing while
        // the fragment is stopped.
        this.getBinding().viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
    }
    
    @Override
    public void onStop() {
        super.onStop();
        this.getBinding().viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        // Setting layoutPending again makes the first page selection after a restart resize the
        // slides.
        this.layoutPending = true;
    }
    
    @Override
    public void onPause() {
        // Pause is sent before super.onPause and Resume after super.onResume, so the view model
        // gets Resume only once the fragment is resumed.
        this.dispatchAction(LandingPageAction.Pause.INSTANCE);
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        this.dispatchAction(LandingPageAction.Resume.INSTANCE);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the last shown dialog so it does not outlive the view; the field still keeps
        // its reference.
        final AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
