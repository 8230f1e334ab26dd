/*
 * Shows a two-option frequency selector on the live quick settings screen and keeps it in step
 * with a LiveViewModel held in the host activity's store. Once the view exists, onViewCreated
 * wires the selector so that a new selected index is dispatched as a SetFrequencyAction, and then
 * subscribes to the view model's states. Each LiveState received shows or hides the root layout,
 * updates enabled flags through deepForEach and moves the selector to the state's frequency index.
 * The view model and the binding are resolved lazily, and in this class only from those two setup
 * steps.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.eldenia.app.databinding.QuickSettingsTwoOptionsFrequencyFragmentBinding;
import eu.eldenia.app.extensions.ViewUtils;
import eu.eldenia.app.quicksettings.live.Action;
import eu.eldenia.app.quicksettings.live.LiveState;
import eu.eldenia.app.quicksettings.live.LiveViewModel;
import app.fragment.BaseFragment;
import viewmodel.ViewModelFactory;
import eu.eldenia.core.utils.FragmentViewBindings;
import eu.eldenia.core.utils.ViewBindingProperty;
import eu.eldenia.fishdeeper.R;

public final class TwoOptionsFrequencyFragment extends BaseFragment {
    private final int layoutRes = R.layout.quick_settings_two_options_frequency_fragment;

    /**
     * Must be set before the view model is first read; otherwise getViewModelFactory throws when
     * the lazy asks FactoryProducer for a factory.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Built with the activity's store and the injected factory; nothing is resolved until
     * getViewModel first reads it.
     */
    private final kotlin.Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LiveViewModel.class), (kotlin.jvm.functions.Function0) new FrequencyViewModelStoreProvider(this), (kotlin.jvm.functions.Function0) new FactoryProducer());

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        // This call always throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    private final LiveViewModel getViewModel() {
        return (LiveViewModel) viewModelLazy.getValue();
    }

    private final ViewBindingProperty bindingProperty = FragmentViewBindings.viewBinding(this, (kotlin.jvm.functions.Function1) FrequencyBindFunction.INSTANCE);

    /**
     * Holds the KProperty for binding, which getBinding passes as the property argument when it
     * reads bindingProperty.
     */
    static final kotlin.reflect.KProperty<Object>[] propertyDelegates = new kotlin.reflect.KProperty[]{(kotlin.reflect.KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(TwoOptionsFrequencyFragment.class, "binding", "getBinding()Leu/eldenia/app/databinding/QuickSettingsTwoOptionsFrequencyFragmentBinding;", 0))};

    private final QuickSettingsTwoOptionsFrequencyFragmentBinding getBinding() {
        return (QuickSettingsTwoOptionsFrequencyFragmentBinding) bindingProperty.getValue(this, propertyDelegates[0]);
    }

    public TwoOptionsFrequencyFragment() { }

    // Entry points for the listener and observer classes, which cannot reach the private methods.
    public static final void access$onFrequencyChanged(TwoOptionsFrequencyFragment fragment, int selectedIndex) {
        fragment.onFrequencyChanged(selectedIndex);
    }

    public static final void access$renderState(TwoOptionsFrequencyFragment fragment, LiveState state) {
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
        // Sets up the listener first and then the state subscription, both against the newly
        // created view's binding.
        setupFrequencyListener();
        observeState();
    }

    private final void setupFrequencyListener() {
        // The handler is given this fragment. onFrequencyChanged is where an index becomes an
        // action.
        getBinding().frequencySelector.setOnSelectedIndexChangeListener((kotlin.jvm.functions.Function1) new FrequencyChangedHandler(this));
    }

    private final void observeState() {
        // Renders only states of the live quick settings type.
        final class TwoOptionsStateObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            TwoOptionsStateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // Every observed state is cast to io.uniflow.core.flow.data.UIState before the LiveState check.
                onState((io.uniflow.core.flow.data.UIState) o);
                return Unit.INSTANCE;
            }

            public final void onState(io.uniflow.core.flow.data.UIState state) {
                // States of other UIState types are ignored and leave the view as it was.
                if (state instanceof LiveState) {
                    TwoOptionsFrequencyFragment.access$renderState(TwoOptionsFrequencyFragment.this, (LiveState) state);
                }
            }
        }
        // The subscription is tied to this fragment as lifecycle owner, with the view model cast
        // to AndroidDataFlow as the state source.
        io.uniflow.androidx.flow.DataFlowObserversKt.onStates((LifecycleOwner) this, (io.uniflow.androidx.flow.AndroidDataFlow) getViewModel(), (kotlin.jvm.functions.Function1) new TwoOptionsStateObserver());
    }

    private final void onFrequencyChanged(int selectedIndex) {
        // Passes the index through unchanged, so index 1 from the selector becomes
        // SetFrequencyAction(1).
        getViewModel().dispatch((Action) new Action.SetFrequencyAction(selectedIndex));
    }

    private final void renderState(LiveState state) {
        QuickSettingsTwoOptionsFrequencyFragmentBinding binding = getBinding();
        ConstraintLayout constraintLayout = binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "rootLayout");
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden state also gives up the layout's
        // space.
        constraintLayout.setVisibility(state.isTwoOptionsFrequencyVisible() ? 0 : 8);
        ConstraintLayout constraintLayout2 = binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "rootLayout");
        // Hands the root layout and an updater holding this state to deepForEach.
        ViewUtils.deepForEach((View) constraintLayout2, (kotlin.jvm.functions.Function1) new FrequencyEnabledUpdater(state));
        // Set from the state on every render, so the shown index follows the view model even after
        // a local change.
        binding.frequencySelector.setSelectedIndex(state.getFrequencyIndex());
    }

    // Supplies the injected factory to the view model lazy.
    private final class FactoryProducer extends Lambda implements kotlin.jvm.functions.Function0 {
        FactoryProducer() {
            super(0);
        }

        public final ViewModelProvider.Factory provideFactory() {
            // Reads through getViewModelFactory, so an unset factory fails at the first view model
            // access, not when the fragment is constructed.
            return (ViewModelProvider.Factory) TwoOptionsFrequencyFragment.this.getViewModelFactory();
        }

        @Override
        public Object invoke() {
            return provideFactory();
        }
    }

}
