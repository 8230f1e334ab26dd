/*
 * Shows a single flasher switch on the live quick settings screen and keeps it in step with a
 * LiveViewModel held in the host activity's store. In onViewCreated the switch first gets a check
 * listener, which dispatches a SetFlasherAction with the new checked value. The fragment then
 * subscribes to the view model's states. Each LiveState received sets the switch's enabled flag
 * and then its checked value, and other states are skipped. The view model and binding are
 * resolved lazily on first use from those setup steps.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.eldenia.app.databinding.QuickSettingsVerticalFlasherBinding;
import eu.eldenia.app.quicksettings.live.Action;
import eu.eldenia.app.quicksettings.live.LiveState;
import eu.eldenia.app.quicksettings.live.LiveViewModel;
import app.fragment.BaseFragment;
import viewmodel.ViewModelFactory;
import eu.eldenia.core.utils.FragmentViewBindings;
import eu.eldenia.core.utils.ViewBindingProperty;
import eu.eldenia.fishdeeper.R;

public final class VerticalFlasherFragment extends BaseFragment {
    private final int layoutRes = R.layout.quick_settings_vertical_flasher;

    /**
     * Must be assigned before the first getViewModel call, because FactoryProducer reads it
     * through getViewModelFactory, which throws while it is null.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Uses the activity's store, so this fragment and any other fragment in the same activity that
     * asks for LiveViewModel get one shared instance.
     */
    private final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiveViewModel.class), (kotlin.jvm.functions.Function0) new FlasherViewModelStoreProvider(this), (kotlin.jvm.functions.Function0) new FactoryProducer());

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        // Always throws, so the null return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final LiveViewModel getViewModel() {
        return (LiveViewModel) viewModelLazy.getValue();
    }

    private final ViewBindingProperty bindingProperty = FragmentViewBindings.viewBinding(this, (kotlin.jvm.functions.Function1) FlasherBindFunction.INSTANCE);

    /**
     * Holds the single KProperty for binding; getBinding passes element 0 and this fragment to
     * bindingProperty.
     */
    static final kotlin.reflect.KProperty<Object>[] propertyDelegates = new kotlin.reflect.KProperty[]{(kotlin.reflect.KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(VerticalFlasherFragment.class, "binding", "getBinding()Leu/eldenia/app/databinding/QuickSettingsVerticalFlasherBinding;", 0))};

    private final QuickSettingsVerticalFlasherBinding getBinding() {
        return (QuickSettingsVerticalFlasherBinding) bindingProperty.getValue(this, propertyDelegates[0]);
    }

    public VerticalFlasherFragment() { }

    // Entry point for the state observer, which cannot reach the private method.
    public static final void access$renderState(VerticalFlasherFragment fragment, LiveState state) {
        fragment.renderState(state);
    }

    @Override
    public void _$_clearFindViewByIdCache() { }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        setupCheckListener();
        observeState();
    }

    private final void setupCheckListener() {
        // The lambda passes this captured fragment to the static helper, which reaches the view
        // model.
        VerticalFlasherFragment fragment = this;
        getBinding().flasherSwitch.setOnCheckedChangeListener((button, isChecked) -> onFlasherCheckedChanged(fragment, button, isChecked));
    }

    private static final void onFlasherCheckedChanged(VerticalFlasherFragment fragment, CompoundButton button, boolean isChecked) {
        // The new checked value goes straight into the action, so turning the switch on dispatches
        // SetFlasherAction(true); the button argument is not used.
        fragment.getViewModel().dispatch((Action) new Action.SetFlasherAction(isChecked));
    }

    private final void observeState() {
        // Renders only states of the live quick settings type.
        final class FlasherStateObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            FlasherStateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onState((io.uniflow.core.flow.data.UIState) o);
                return Unit.INSTANCE;
            }

            public final void onState(io.uniflow.core.flow.data.UIState state) {
                // Any state that is not a LiveState leaves the switch as it is.
                if (state instanceof LiveState) {
                    VerticalFlasherFragment.access$renderState(VerticalFlasherFragment.this, (LiveState) state);
                }
            }
        }
        // The subscription is tied to this fragment as lifecycle owner, with the view model cast
        // to AndroidDataFlow for onStates.
        io.uniflow.androidx.flow.DataFlowObserversKt.onStates((LifecycleOwner) this, (io.uniflow.androidx.flow.AndroidDataFlow) getViewModel(), (kotlin.jvm.functions.Function1) new FlasherStateObserver());
    }

    private final void renderState(LiveState state) {
        QuickSettingsVerticalFlasherBinding binding = getBinding();
        // Sets enabled from isFlasherEnabled before the checked value, on every render.
        binding.flasherSwitch.setEnabled(state.isFlasherEnabled());
        // The checked value comes from the view model on each render, so the switch shows the view
        // model's flasher state and not just the last tap.
        binding.flasherSwitch.setChecked(state.isFlasherOn(), false);
    }

    // Supplies the injected factory to the view model lazy.
    private final class FactoryProducer extends Lambda implements kotlin.jvm.functions.Function0 {
        FactoryProducer() {
            super(0);
        }

        public final ViewModelProvider.Factory provideFactory() {
            // An unset factory shows up here as the uninitialized property exception on the first
            // view model access.
            return (ViewModelProvider.Factory) VerticalFlasherFragment.this.getViewModelFactory();
        }

        @Override
        public Object invoke() {
            return provideFactory();
        }
    }

}
