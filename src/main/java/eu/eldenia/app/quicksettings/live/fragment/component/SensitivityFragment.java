/*
 * Shows a sensitivity seek bar with a value label and keeps them in step with the live
 * quick-settings state. A LiveViewModel is taken lazily from the host activity's ViewModelStore
 * using viewModelFactory, and a view binding is built lazily through BindFunction. Moving the bar
 * goes through SensitivityListener to onSensitivityChanged, which scales the reported value by the
 * bar's step and dispatches a SensitivityChanged action. Each LiveState then enables or disables
 * the whole layout, toggles the disabled overlay, and sets the bar's progress and label.
 * viewModelFactory must be assigned before the view model is first read.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.core.flow.data.UIState;

import com.warkiz.tickseekbar.SeekParams;

import eu.eldenia.app.databinding.QuickSettingsSensitivityBinding;
import eu.eldenia.app.quicksettings.live.LiveAction;
import eu.eldenia.app.quicksettings.live.LiveState;
import eu.eldenia.app.quicksettings.live.LiveViewModel;
import app.fragment.BaseFragment;
import viewmodel.ViewModelFactory;
import eu.eldenia.core.utils.FragmentViewBindings;
import eu.eldenia.core.utils.ViewBindingProperty;
import eu.eldenia.app.extensions.ViewUtils;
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

public final class SensitivityFragment extends BaseFragment {

    // Property metadata for the "binding" delegate.
    static final KProperty<?>[] delegates =
            {Reflection.property1(new PropertyReference1Impl(SensitivityFragment.class,
                    "binding", "getBinding()Leu/eldenia/app/databinding/QuickSettingsSensitivityBinding;", 0))};
    private final int layoutRes;
    /**
     * Null until assigned from outside; getViewModelFactory throws
     * UninitializedPropertyAccessException if it is read while still null.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Created on first getValue, so the activity and the factory only need to be ready by
     * onViewCreated.
     */
    private final Lazy viewModel;
    private final ViewBindingProperty binding;

    public SensitivityFragment() {
        this.layoutRes = R.layout.quick_settings_sensitivity;
        SensitivityFragment fragment = this;
        // Using the activity's store means fragments in the same activity that request
        // LiveViewModel this way share one instance and its state.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.b(LiveViewModel.class),
                new ActivityStoreProvider(fragment), new ViewModelFactoryProvider());
        this.binding = FragmentViewBindings.viewBinding(fragment, (Function1) BindFunction.INSTANCE);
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

    private final QuickSettingsSensitivityBinding getBinding() {
        return (QuickSettingsSensitivityBinding) binding.getValue((Fragment) this, delegates[0]);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached before observing starts, so the bar is wired before the first
        // LiveState is rendered.
        bindListeners();
        observeState();
    }

    private final void bindListeners() {
        SensitivityFragment fragment = this;
        // The listener is a bound reference to onSensitivityChanged on this fragment, cast to the
        // raw Function1 the seek bar accepts.
        getBinding().sensitivitySeekBar.setOnSeekListener((Function1) new SensitivityListener(fragment));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    private final void observeState() {
        DataFlowObserversKt.onStates(this, getViewModel(), new StateObserver());
    }

    private final void onSensitivityChanged(SeekParams seekParams) {
        // The seek params' e value is multiplied by the bar's step: with e at 4 and a step of 5,
        // the dispatched sensitivity is 20.
        int sensitivity = seekParams.e * getBinding().sensitivitySeekBar.getStep();
        getViewModel().dispatch(new LiveAction.SensitivityChanged(sensitivity));
    }

    private final void renderState(LiveState state) {
        QuickSettingsSensitivityBinding viewBinding = getBinding();
        // renderState runs on every LiveState, so the enabled flags, overlay, progress and label
        // are all set again from that one state each time.
        ConstraintLayout rootLayout = viewBinding.rootLayout;
        // Enables or disables every view below the root layout.
        ViewUtils.deepForEach(rootLayout, new ViewEnabler(state));
        View sensitivityDisabledView = viewBinding.sensitivityDisabledView;
        // The overlay is visible exactly when sensitivity is disabled; otherwise it is GONE and
        // takes no layout space.
        sensitivityDisabledView.setVisibility(!state.isSensitivityEnabled() ? View.VISIBLE : View.GONE);
        // Progress and label both read getSensitivity, so the bar and the text show the same
        // number for a given state.
        viewBinding.sensitivitySeekBar.setDefaultProgress(state.getSensitivity());
        // The integer fills the sensitivity_value string's placeholder: a sensitivity of 20 is
        // formatted into that string as 20.
        viewBinding.sensitivityValueText.setText(getString(R.string.sensitivity_value, Integer.valueOf(state.getSensitivity())));
    }

    static final class BindFunction extends FunctionReferenceImpl implements Function1<View, Object> {
        static final BindFunction INSTANCE = new BindFunction();

        BindFunction() {
            super(1, QuickSettingsSensitivityBinding.class, "bind",
                    "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsSensitivityBinding;", 0);
        }

        public final QuickSettingsSensitivityBinding bindView(View view) {
            return QuickSettingsSensitivityBinding.bind(view);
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
            // requireActivity throws IllegalStateException when the fragment is detached, so the
            // view model must first be read while attached.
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
            return getViewModelFactory();
        }
    }

    /**
     * Built fresh for each render, so it always applies the flag from the state being rendered.
     */
    static final class ViewEnabler extends Lambda<Unit> implements Function1<View, Unit> {
        final LiveState state;

        ViewEnabler(LiveState state) {
            super(1);
            this.state = state;
        }

        @Override
        public Unit invoke(View view) {
            enable(view);
            return Unit.INSTANCE;
        }

        public final void enable(View view) {
            // Every view visited by deepForEach gets the same flag, isSensitivityEnabled, from the
            // captured state.
            view.setEnabled(state.isSensitivityEnabled());
        }
    }

    /**
     * Bound method reference; its receiver is the fragment given to the constructor, which
     * forwardSensitivity casts back.
     */
    static final class SensitivityListener extends FunctionReferenceImpl implements Function1<SeekParams, Object> {
        SensitivityListener(Object receiver) {
            super(1, receiver, SensitivityFragment.class, "onSensitivityChanged",
                    "onSensitivityChanged(Lcom/warkiz/tickseekbar/SeekParams;)V", 0);
        }

        @Override
        public Object invoke(SeekParams seekParams) {
            // Returns Unit because the seek listener is a Function1 whose result is not used for
            // anything here.
            forwardSensitivity(seekParams);
            return Unit.INSTANCE;
        }

        public final void forwardSensitivity(SeekParams p0) {
            ((SensitivityFragment) receiver).onSensitivityChanged(p0);
        }
    }

    final class StateObserver extends Lambda<Unit> implements Function1<UIState, Unit> {
        StateObserver() {
            super(1);
        }

        @Override
        public Unit invoke(UIState uiState) {
            handleSensitivityChange(uiState);
            return Unit.INSTANCE;
        }

        public final void handleSensitivityChange(UIState state) {
            // Non-LiveState values are ignored, leaving the seek bar and label unchanged.
            if (state instanceof LiveState) {
                renderState((LiveState) state);
            }
        }
    }
}
