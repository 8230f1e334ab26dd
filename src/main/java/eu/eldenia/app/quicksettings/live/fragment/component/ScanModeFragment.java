/*
 * Shows a multi-position scan-mode switch and keeps it in step with the live quick-settings state.
 * A view binding is built lazily through BindFunction, and a LiveViewModel is taken from the host
 * activity's ViewModelStore using viewModelFactory. Selecting a position calls
 * FishingModeListener, which forwards the index to onFishingModeChanged, and that dispatches a
 * FishingModeChanged action. Each LiveState emitted by the view model then sets the container's
 * enabled flag and the switch's selected index. viewModelFactory must be assigned before the view
 * model is first read.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.core.flow.data.UIState;

import eu.eldenia.app.databinding.QuickSettingsScanModeFullSwitchBinding;
import eu.eldenia.app.quicksettings.live.LiveAction;
import eu.eldenia.app.quicksettings.live.LiveState;
import eu.eldenia.app.quicksettings.live.LiveViewModel;
import app.fragment.BaseFragment;
import viewmodel.ViewModelFactory;
import eu.eldenia.core.utils.FragmentViewBindings;
import eu.eldenia.core.utils.ViewBindingProperty;
import eu.eldenia.fishdeeper.R;

import kotlin.Lazy;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ScanModeFragment extends BaseFragment {

    // Property metadata for the "binding" delegate.
    static final KProperty<?>[] delegates =
            {Reflection.property1(new PropertyReference1Impl(
                    ScanModeFragment.class, "binding",
                    "getBinding()Leu/eldenia/app/databinding/QuickSettingsScanModeFullSwitchBinding;", 0))};
    private final int layoutRes;
    /**
     * Stays null until assigned from outside; reading it through getViewModelFactory while it is
     * null throws UninitializedPropertyAccessException.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Created on the first getValue call, so the activity and factory are only needed once the
     * view model is first used, here in onViewCreated.
     */
    private final Lazy viewModel;
    private final ViewBindingProperty binding;

    public ScanModeFragment() {
        this.layoutRes = R.layout.quick_settings_scan_mode_full_switch;
        ScanModeFragment fragment = this;
        this.binding = FragmentViewBindings.viewBinding(fragment, (Function1) BindFunction.INSTANCE);
        // Because the store is the activity's, fragments in the same activity that ask for
        // LiveViewModel this way share one instance and one state.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.b(LiveViewModel.class),
                new ActivityStoreProvider(fragment), new ViewModelFactoryProvider());
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory factory = viewModelFactory;
        if (factory == null) {
            throw new UninitializedPropertyAccessException(
                    "lateinit property viewModelFactory has not been initialized");
        }
        return factory;
    }

    private final LiveViewModel getViewModel() {
        return (LiveViewModel) viewModel.getValue();
    }

    private final QuickSettingsScanModeFullSwitchBinding getBinding() {
        return (QuickSettingsScanModeFullSwitchBinding) binding.getValue((Fragment) this, delegates[0]);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners go on before observing starts, so the switch is wired when the first LiveState
        // arrives.
        bindListeners();
        observeState();
    }

    private final void bindListeners() {
        ScanModeFragment fragment = this;
        // The listener is a bound reference to onFishingModeChanged on this fragment, cast to the
        // raw Function1 the switch accepts.
        getBinding().scanModeSwitch.setOnSelectedIndexChangeListener((Function1) new FishingModeListener(fragment));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    private final void observeState() {
        DataFlowObserversKt.onStates(this, getViewModel(), new StateObserver());
    }

    private final void onFishingModeChanged(int mode) {
        // The index is passed through unchanged, with no range check here: selecting index 2
        // dispatches FishingModeChanged(2).
        getViewModel().dispatch(new LiveAction.FishingModeChanged(mode));
    }

    private final void renderState(LiveState state) {
        QuickSettingsScanModeFullSwitchBinding viewBinding = getBinding();
        // Only the container's enabled flag follows isScanModeEnabled; setEnabled on a container
        // does not change its children, so the switch's own enabled flag is left as it is.
        viewBinding.scanModeContainer.setEnabled(state.isScanModeEnabled());
        // The stored mode is used directly as the switch index, the same number
        // onFishingModeChanged sends, so modes and switch positions share one numbering.
        viewBinding.scanModeSwitch.setSelectedIndex(state.getFishingMode());
    }

    static final class BindFunction extends FunctionReferenceImpl implements Function1<View, Object> {
        static final BindFunction INSTANCE = new BindFunction();

        BindFunction() {
            super(1, QuickSettingsScanModeFullSwitchBinding.class, "bind",
                    "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsScanModeFullSwitchBinding;",
                    0);
        }

        public final QuickSettingsScanModeFullSwitchBinding bindView(View view) {
            return QuickSettingsScanModeFullSwitchBinding.bind(view);
        }

        @Override
        public Object invoke(View view) {
            return bindView(view);
        }
    }

    public static final class ActivityStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment fragment;

        public ActivityStoreProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            FragmentActivity activity = fragment.requireActivity();
            // requireActivity throws IllegalStateException if the fragment is not attached, so the
            // view model must first be read while attached.
            return activity.getViewModelStore();
        }
    }

    // Reads the factory only when the view model is first requested.
    final class ViewModelFactoryProvider extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {

        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final ViewModelFactory invoke() {
            return getViewModelFactory();
        }
    }

    /**
     * Bound method reference whose receiver is the fragment passed to the constructor;
     * FunctionReferenceImpl stores it in receiver.
     */
    static final class FishingModeListener extends FunctionReferenceImpl implements Function1<Integer, Object> {
        FishingModeListener(Object receiver) {
            super(1, receiver, ScanModeFragment.class, "onFishingModeChanged",
                    "onFishingModeChanged(I)V", 0);
        }

        @Override
        public Object invoke(Integer num) {
            // Unboxes the index, so a null Integer would throw NullPointerException here before
            // reaching the fragment.
            dispatchMode(num.intValue());
            return Unit.INSTANCE;
        }

        public final void dispatchMode(int p0) {
            ((ScanModeFragment) receiver).onFishingModeChanged(p0);
        }
    }

    final class StateObserver extends Lambda<Unit> implements Function1<UIState, Unit> {
        StateObserver() {
            super(1);
        }

        @Override
        public Unit invoke(UIState uiState) {
            handleState(uiState);
            return Unit.INSTANCE;
        }

        public final void handleState(UIState state) {
            // Any other UIState is ignored, leaving the views as they were.
            if (state instanceof LiveState) {
                renderState((LiveState) state);
            }
        }
    }
}
