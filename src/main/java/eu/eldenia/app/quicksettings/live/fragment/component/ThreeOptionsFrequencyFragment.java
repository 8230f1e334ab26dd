/*
 * Lets the user choose a frequency through either a normal or an ice-fishing sliding switch, both
 * tied to the activity-scoped LiveViewModel. A change on either switch goes through
 * FrequencyChangedHandler or IceFrequencyChangedHandler, then the static dispatch methods, then
 * the private handlers, which send SetFrequency or SetIceFrequency. Each emitted LiveState comes
 * back through forwardState into applyState. applyState sets the visibility of both switches and
 * the label, and sets the enabled flag of every view via ViewEnabledUpdater. It puts the single
 * frequency value into the switch that isIceFrequency selects.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.androidx.flow.AndroidDataFlow;
import io.uniflow.core.flow.data.UIState;

import eu.eldenia.app.databinding.QuickSettingsThreeOptionsFrequencyFragmentBinding;
import eu.eldenia.app.extensions.ViewUtils;
import eu.eldenia.app.quicksettings.live.LiveAction;
import eu.eldenia.app.quicksettings.live.LiveState;
import eu.eldenia.app.quicksettings.live.LiveViewModel;
import app.fragment.BaseFragment;
import eu.eldenia.app.utils.view.SlidingSwitchLayout;
import viewmodel.ViewModelFactory;
import eu.eldenia.core.utils.FragmentViewBindings;
import eu.eldenia.core.utils.ViewBindingProperty;
import eu.eldenia.fishdeeper.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class ThreeOptionsFrequencyFragment extends BaseFragment {

    /**
     * Static bridge that FrequencyChangedHandler calls to reach the private onFrequencyChanged.
     */
    public static final void dispatchFrequency(ThreeOptionsFrequencyFragment fragment, int frequency) {
        fragment.onFrequencyChanged(frequency);
    }

    /**
     * Lets the anonymous state observer reach the private applyState.
     */
    public static final void forwardState(ThreeOptionsFrequencyFragment fragment, LiveState liveState) {
        fragment.applyState(liveState);
    }

    /**
     * Static bridge that IceFrequencyChangedHandler calls to reach the private
     * onIceFrequencyChanged.
     */
    public static final void dispatchIceFrequency(ThreeOptionsFrequencyFragment fragment, int iceFrequency) {
        fragment.onIceFrequencyChanged(iceFrequency);
    }

    /**
     * Lazy LiveViewModel delegate from the host activity's store; created in the constructor but
     * resolved only on the first getViewModel call.
     */
    private final Lazy viewModel;

    // Metadata of the delegated "binding" property
    static final KProperty[] propertyDelegates;

    /**
     * Runs after the static block has filled propertyDelegates, so getBinding can index it; it
     * only prepares delegates and reads neither the activity nor viewModelFactory.
     */
    public ThreeOptionsFrequencyFragment() {
        Fragment fragment = (Fragment) this;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(LiveViewModel.class);
        Function0 producer = (Function0) (new ViewModelStoreProvider(fragment));
        Function0 factoryProducer = (Function0) (new Function0() {
            public final ViewModelProvider.Factory invoke() {
                return (ViewModelProvider.Factory) getViewModelFactory();
            }
        });
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, producer, (Function0) factoryProducer);
        this.bindingProperty = FragmentViewBindings.viewBinding(this, ViewBinder.INSTANCE);
    }

    static {
        // One KProperty for the binding property, passed as metadata whenever getBinding reads the
        // delegate.
        propertyDelegates = new KProperty[]{Reflection.property1(new PropertyReference1Impl(ThreeOptionsFrequencyFragment.class, "binding", "getBinding()Leu/eldenia/app/databinding/QuickSettingsThreeOptionsFrequencyFragmentBinding;", 0))};
    }

    private final int layoutRes = R.layout.quick_settings_three_options_frequency_fragment;
    /**
     * Must be injected before the view model is first resolved; getViewModelFactory throws while
     * it is null.
     */
    public ViewModelFactory viewModelFactory;
    private final ViewBindingProperty bindingProperty;

    private final QuickSettingsThreeOptionsFrequencyFragmentBinding getBinding() {
        return (QuickSettingsThreeOptionsFrequencyFragmentBinding) this.bindingProperty.getValue(this, propertyDelegates[0]);
    }

    /**
     * Shared function reference to the binding's bind method, built once in its static initializer
     * and given to the viewBinding delegate.
     */
    private static final class ViewBinder extends FunctionReferenceImpl implements Function1 {
        static final ViewBinder INSTANCE;

        public QuickSettingsThreeOptionsFrequencyFragmentBinding invoke(View p0) {
            return QuickSettingsThreeOptionsFrequencyFragmentBinding.bind(p0);
        }

        @Override
        public Object invoke(Object p0) {
            return invoke((View) p0);
        }

        static {
            ViewBinder viewBinder = new ViewBinder();
            INSTANCE = viewBinder;
        }

        ViewBinder() {
            super(1, QuickSettingsThreeOptionsFrequencyFragmentBinding.class, "bind",
                    "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsThreeOptionsFrequencyFragmentBinding;",
                    0);
        }
    }

    // Scopes the view model to the hosting activity
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Fragment $this_viewModels;

        public final ViewModelStore invoke() {
            // requireActivity throws IllegalStateException if the fragment is detached at the
            // first view-model access; the activity store lets fragments of one activity share the
            // LiveViewModel.
            FragmentActivity requireActivity = $this_viewModels.requireActivity();
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            return viewModelStore;
        }

        ViewModelStoreProvider(Fragment fragment) {
            super(0);
            $this_viewModels = fragment;
        }
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        // Reading the field before injection throws UninitializedPropertyAccessException naming
        // viewModelFactory.
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return viewModelFactory;
    }

    private final LiveViewModel getViewModel() {
        return (LiveViewModel) viewModel.getValue();
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both steps need the binding, so they run only after the view is created.
        setupListeners();
        observeState();
    }

    private final void setupListeners() {
        QuickSettingsThreeOptionsFrequencyFragmentBinding it = getBinding();
        // Each handler is bound to this fragment; the normal switch feeds SetFrequency and the ice
        // switch feeds SetIceFrequency.
        it.frequencySwitch.setOnSelectedIndexChangeListener(new FrequencyChangedHandler(this));
        it.frequencyIceSwitch.setOnSelectedIndexChangeListener(new IceFrequencyChangedHandler(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    private final void observeState() {
        DataFlowObserversKt.onStates(this, (AndroidDataFlow) getViewModel(), (Function1) (new Function1() {
            @Override
            public Object invoke(Object p1) {
                onStateChanged((UIState) p1);
                return Unit.INSTANCE;
            }

            public final void onStateChanged(UIState state) {
                // Non-LiveState states are dropped.
                if (state instanceof LiveState) {
                    forwardState(ThreeOptionsFrequencyFragment.this, (LiveState) state);
                }
            }
        }));
    }

    private final void onFrequencyChanged(int frequency) {
        // The index passes to the action unchanged; no range check happens here.
        getViewModel().dispatch(new LiveAction.SetFrequency(frequency));
    }

    private final void onIceFrequencyChanged(int iceFrequency) {
        getViewModel().dispatch(new LiveAction.SetIceFrequency(iceFrequency));
    }

    private final void applyState(LiveState state) {
        QuickSettingsThreeOptionsFrequencyFragmentBinding it = getBinding();
        SlidingSwitchLayout slidingSwitchLayout = it.frequencySwitch;
        // Each switch has its own visibility flag, so both, one or neither may be visible.
        slidingSwitchLayout.setVisibility(state.isFrequencyVisible() ? View.VISIBLE : View.GONE);
        SlidingSwitchLayout slidingSwitchLayout2 = it.frequencyIceSwitch;
        // isIceFrequency both shows this switch and, further down, decides which switch receives
        // the frequency.
        slidingSwitchLayout2.setVisibility(state.isIceFrequency() ? View.VISIBLE : View.GONE);
        AppCompatTextView appCompatTextView = it.frequencyLabel;
        // Label visibility follows its own flag, independent of either switch.
        appCompatTextView.setVisibility((!state.isFrequencyLabelVisible()) ? View.GONE : View.VISIBLE);
        // A new ViewEnabledUpdater captures this state, so every visited view gets the same
        // isEnabled value in this pass.
        ConstraintLayout constraintLayout = it.rootLayout;
        // Enables or disables every view inside the root layout
        ViewUtils.deepForEach((View) constraintLayout, (Function1<? super View, Unit>) new ViewEnabledUpdater(state));
        // One frequency value serves both switches and goes only to the one isIceFrequency picks;
        // with isIceFrequency true and frequency 2, frequencyIceSwitch selects index 2 and
        // frequencySwitch keeps its previous selection.
        boolean iceFrequency = state.isIceFrequency();
        if (iceFrequency) {
            it.frequencyIceSwitch.setSelectedIndex(state.getFrequency());
        } else if (!iceFrequency) {
            it.frequencySwitch.setSelectedIndex(state.getFrequency());
        }
    }

}
