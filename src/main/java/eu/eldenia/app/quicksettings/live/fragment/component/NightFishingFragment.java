/*
 * Shows one night-fishing switch and keeps it in step with the live quick-settings state. The
 * constructor sets up two lazy pieces: a view binding built from the inflated layout through
 * BindFunction, and a LiveViewModel taken from the host activity's ViewModelStore and built with
 * the factory in viewModelFactory. Once the view exists, flipping the switch dispatches a
 * NightFishingChanged action, and each LiveState the view model emits sets the switch again.
 * viewModelFactory has to be assigned before the view model is first read, which happens in
 * onViewCreated at the latest.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.core.flow.data.UIState;

import eu.eldenia.app.databinding.QuickSettingsNightFishingBinding;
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

public final class NightFishingFragment extends BaseFragment {

    // Property metadata for the "binding" delegate.
    static final KProperty<?>[] delegates =
            {Reflection.property1(new PropertyReference1Impl(
                    NightFishingFragment.class, "binding",
                    "getBinding()Leu/eldenia/app/databinding/QuickSettingsNightFishingBinding;", 0))};
    private final int layoutRes;
    /**
     * Public so it can be assigned from outside; while it is still null, getViewModelFactory
     * throws UninitializedPropertyAccessException.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Resolved on the first getValue call, not at construction, so the activity and the factory
     * only need to exist by the time the view model is first used.
     */
    private final Lazy viewModel;
    private final ViewBindingProperty binding;

    public NightFishingFragment() {
        this.layoutRes = R.layout.quick_settings_night_fishing;
        NightFishingFragment fragment = this;
        this.binding = FragmentViewBindings.viewBinding(fragment, (Function1) BindFunction.INSTANCE);
        // The store comes from the activity, so other fragments in the same activity that request
        // LiveViewModel this way get the same instance and the same state stream.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.b(LiveViewModel.class),
                new ActivityStoreProvider(fragment), new ViewModelFactoryProvider());
    }

    private final QuickSettingsNightFishingBinding getBinding() {
        return (QuickSettingsNightFishingBinding) binding.getValue((Fragment) this, delegates[0]);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached before observing starts, so the switch is already wired when the
        // first LiveState is rendered.
        bindListeners();
        observeState();
    }

    private final void bindListeners() {
        NightFishingFragment fragment = this;
        // The lambda captures this fragment, and the switch's new checked value becomes the
        // action's payload; the button argument is not used.
        getBinding().nightFishingSwitch.setOnCheckedChangeListener((button, z) -> onCheckedChanged(fragment, button, z));
    }

    private static void onCheckedChanged(NightFishingFragment fragment, CompoundButton button, boolean checked) {
        fragment.getViewModel().dispatch(new LiveAction.NightFishingChanged(checked));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    private void observeState() {
        // Hands this fragment, the view model and a StateObserver to onStates; the observer
        // receives each UIState and renders only LiveState ones.
        DataFlowObserversKt.onStates(this, getViewModel(), new StateObserver());
    }

    private final void renderState(LiveState state) {
        getBinding().nightFishingSwitch.setChecked(state.isNightFishingEnabled(), false);
    }

    /**
     * Adapts QuickSettingsNightFishingBinding.bind to the Function1 the binding delegate expects;
     * one shared INSTANCE is enough because it holds no state.
     */
    static final class BindFunction extends FunctionReferenceImpl implements Function1<View, Object> {
        static final BindFunction INSTANCE = new BindFunction();

        BindFunction() {
            super(1, QuickSettingsNightFishingBinding.class, "bind",
                    "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsNightFishingBinding;",
                    0);
        }

        public final QuickSettingsNightFishingBinding bindView(View view) {
            return QuickSettingsNightFishingBinding.bind(view);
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
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the view model must first be read while the fragment is attached.
            FragmentActivity activity = fragment.requireActivity();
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
            // Going through the getter makes a missing factory surface as
            // UninitializedPropertyAccessException at the first view-model access.
            return getViewModelFactory();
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
            // Any UIState that is not a LiveState is dropped without touching the views.
            if (state instanceof LiveState) {
                renderState((LiveState) state);
            }
        }
    }
}
