/*
 * Dialog fragment that lists languages and forwards the user's choices to a view model. The view
 * model and the list adapter are both created lazily on first use. onViewCreated attaches the
 * adapter and the toolbar listener, then subscribes to states and events. States carrying a
 * language list refill the adapter, and view events either restart the app or close the dialog
 * through the activity's back handling. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package eu.eldenia.app.registration.languageselection.presentation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

import kotlin.jvm.internal.Reflection;

import eu.eldenia.app.databinding.FragmentLanguageSelectionBinding;
import app.language.LanguageAdapter;
import eu.eldenia.app.splash.SplashActivity;
import viewmodel.ViewModelFactory;
import eu.eldenia.fishdeeper.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LanguageSelectionFragment extends dagger.android.support.DaggerDialogFragment {
    private FragmentLanguageSelectionBinding binding;
    /**
     * Resolved on the first getViewModel call and scoped to this fragment's own ViewModelStore.
     * The injected factory is read only at that moment, so injection must have happened by then.
     */
    private final Lazy viewModel;
    /**
     * The adapter is built on first use, and its click callback sends events through the view
     * model.
     */
    private final Lazy presenter;
    @Inject
    public ViewModelFactory viewModelFactory;

    public LanguageSelectionFragment() {
        Fragment fragment = this;
        Function0<Fragment> ownerProducer = new FragmentProvider(fragment);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(LanguageSelectionViewModel.class), new ViewModelStoreProducer(ownerProducer), () -> fragment.getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider());
        this.presenter = LazyKt.lazy(new PresenterProvider());
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        // Throws when the field was never injected, so the return after it is never reached.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final LanguageSelectionViewModel getViewModel() {
        return (LanguageSelectionViewModel) this.viewModel.getValue();
    }

    private final FragmentLanguageSelectionBinding getBinding() {
        FragmentLanguageSelectionBinding binding = this.binding;
        // Fails if called before onCreateView or after onDestroyView, when the field is null.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final LanguageAdapter getPresenter() {
        return (LanguageAdapter) this.presenter.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentLanguageSelectionBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter and listener are set before observing, so the first delivered state fills an
        // adapter that is already attached to the list.
        setUpViews();
        observeViewModel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside the dialog do not dismiss it, so closing goes through the toolbar's
        // navigation button and the view model.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private final void setUpViews() {
        FragmentLanguageSelectionBinding binding = getBinding();
        binding.recyclerView.setAdapter(getPresenter());
        binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(this, view));
    }

    private static final void onNavigationClick(LanguageSelectionFragment fragment, View view) {
        // The click is only reported to the view model; the dialog closes when a Close view event
        // arrives.
        fragment.sendEvent(LanguageSelectionEvent.CloseClicked.INSTANCE);
    }

    private final void observeViewModel() {
        LifecycleOwner owner = this;
        io.uniflow.androidx.flow.DataFlowObserversKt.onStates(owner, getViewModel(), new Function1<io.uniflow.core.flow.data.UIState, Unit>() {
            @Override
            public Unit invoke(io.uniflow.core.flow.data.UIState uiState) {
                onState(uiState);
                return Unit.INSTANCE;
            }

            public final void onState(io.uniflow.core.flow.data.UIState it) {
                // Other state types are ignored, which leaves the list as it is.
                if (it instanceof LanguageSelectionState) {
                    getPresenter().submitList(((LanguageSelectionState) it).getLanguages());
                }
            }
        });
        io.uniflow.androidx.flow.DataFlowObserversKt.onEvents(owner, getViewModel(), new Function1<io.uniflow.core.flow.data.EventWrapper<?>, Unit>() {
            @Override
            public Unit invoke(io.uniflow.core.flow.data.EventWrapper<?> eventWrapper) {
                onEvent(eventWrapper);
                return Unit.INSTANCE;
            }

            public final void onEvent(io.uniflow.core.flow.data.EventWrapper<?> it) {
                io.uniflow.core.flow.data.UIEvent event = it.getContent();
                // Events are matched by equality against singleton instances, and any other event
                // is ignored.
                if (Intrinsics.areEqual(event, LanguageSelectionViewEvent.RestartApp.INSTANCE)) {
                    restartApp();
                } else if (Intrinsics.areEqual(event, LanguageSelectionViewEvent.Close.INSTANCE)) {
                    FragmentActivity activity = getActivity();
                    // getActivity is null once the fragment is detached, and in that case the
                    // close request is dropped.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        });
    }

    // Relaunches the app from the splash screen and ends the current process.
    private final void restartApp() {
        SplashActivity.Companion companion = SplashActivity.Companion;
        Context context = requireContext();
        startActivity(companion.createIntent(context));
        System.exit(0);
        // Reached only if System.exit returned, which it does not normally do; the exception then
        // stops execution from going on after the restart request.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }

    private final void sendEvent(LanguageSelectionEvent event) {
        getViewModel().onEvent(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding drops references to the destroyed views while the fragment itself
        // may live on, and getBinding fails after this point.
        this.binding = null;
    }

    @Override
    public int getTheme() {
        return R.style.LanguageSelectionDialog;
    }

    /**
     * Supplies the injected factory to the view model lazy, so the field is not read until the
     * view model is first requested.
     */
    private final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public ViewModelProvider.Factory invoke() {
            return getViewModelFactory();
        }
    }

    private final class PresenterProvider extends Lambda<LanguageAdapter> implements Function0<LanguageAdapter> {
        PresenterProvider() {
            super(0);
        }

        @Override
        public LanguageAdapter invoke() {
            // Each tag the adapter reports becomes a LanguageSelected event sent to the view
            // model.
            return new LanguageAdapter(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String tag) {
                    sendEvent(new LanguageSelectionEvent.LanguageSelected(tag));
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
