/*
 * Lets the user pick the sonar display for normal and ice-fishing modes through two sliding
 * switches tied to the activity-scoped LiveViewModel. A change on either switch goes through
 * SonarDisplayChangedHandler or IceDisplayChangedHandler, then the static dispatch methods, then
 * the private handlers, which send SetSonarDisplay or SetIceDisplay. Emitted LiveState values come
 * back through the state observer and forwardState into applyState. applyState picks which labels
 * and switches show and restores both selected indices. Views are wired only in onViewCreated,
 * after the binding exists.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.androidx.flow.AndroidDataFlow;
import io.uniflow.core.flow.data.UIState;

import eu.eldenia.app.databinding.QuickSettingsVisualisationOptionsBinding;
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

public final class SonarDisplayFragment extends BaseFragment {

    /**
     * Static bridge used by SonarDisplayChangedHandler to reach the private onSonarDisplayChanged;
     * the index passes through unchanged.
     */
    public static final void dispatchSonarDisplay(SonarDisplayFragment fragment, int sonarDisplay) {
        fragment.onSonarDisplayChanged(sonarDisplay);
    }

    /**
     * Called by the state observer to reach the private applyState.
     */
    public static final void forwardState(SonarDisplayFragment fragment, LiveState liveState) {
        fragment.applyState(liveState);
    }

    /**
     * Static bridge used by IceDisplayChangedHandler to reach the private onIceDisplayChanged.
     */
    public static final void dispatchIceDisplay(SonarDisplayFragment fragment, int iceDisplay) {
        fragment.onIceDisplayChanged(iceDisplay);
    }

    /**
     * Lazy handle to the LiveViewModel from the host activity's store, resolved on the first
     * getViewModel call.
     */
    private final Lazy viewModel$delegate;

    // Metadata of the delegated "binding" property
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(SonarDisplayFragment.class, "binding", "getBinding()Leu/eldenia/app/databinding/QuickSettingsVisualisationOptionsBinding;", 0))};
    private final int layoutRes = R.layout.quick_settings_visualisation_options;
    /**
     * Injected after construction; must be set before the view model is first resolved, since the
     * factory producer reads it through getViewModelFactory.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * View-binding delegate created from ViewBinder.INSTANCE; getBinding reads it with the
     * KProperty in propertyDelegates[0].
     */
    private final ViewBindingProperty bindingProperty;

    private final QuickSettingsVisualisationOptionsBinding getBinding() {
        return (QuickSettingsVisualisationOptionsBinding) this.bindingProperty.getValue(this, propertyDelegates[0]);
    }

    /**
     * Shared function reference to the binding's bind method, so the delegate can build the
     * binding from the fragment's view.
     */
    private static final class ViewBinder extends FunctionReferenceImpl implements Function1 {
        static final ViewBinder INSTANCE;

        public QuickSettingsVisualisationOptionsBinding invoke(View p0) {
            return QuickSettingsVisualisationOptionsBinding.bind(p0);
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
            super(1, QuickSettingsVisualisationOptionsBinding.class, "bind",
                    "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsVisualisationOptionsBinding;", 0);
        }
    }

    // Scopes the view model to the hosting activity
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Fragment $this_viewModels;

        public final ViewModelStore invoke() {
            // Using the activity's store gives every fragment of that activity the same
            // LiveViewModel; requireActivity throws IllegalStateException if the fragment is
            // detached when the view model is first resolved.
            FragmentActivity requireActivity = $this_viewModels.requireActivity();
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            return viewModelStore;
        }

        ViewModelStoreProvider(Fragment fragment) {
            super(0);
            $this_viewModels = fragment;
        }
    }

    /**
     * Only builds the delegates; no view model or binding exists yet, and the factory producer
     * defers reading viewModelFactory.
     */
    public SonarDisplayFragment() {
        Fragment fragment = (Fragment) this;
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(LiveViewModel.class);
        Function0 producer = (Function0) (new ViewModelStoreProvider(fragment));
        Function0 factoryProducer = (Function0) (new Function0() {
            public final ViewModelProvider.Factory invoke() {
                return (ViewModelProvider.Factory) getViewModelFactory();
            }
        });
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, producer, (Function0) factoryProducer);
        this.bindingProperty = FragmentViewBindings.viewBinding(this, ViewBinder.INSTANCE);
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            // Throws UninitializedPropertyAccessException when read before injection.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return viewModelFactory;
    }

    private final LiveViewModel getViewModel() {
        return (LiveViewModel) viewModel$delegate.getValue();
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both calls need the binding, so they belong here rather than in the constructor.
        setupListeners();
        observeState();
    }

    private final void setupListeners() {
        QuickSettingsVisualisationOptionsBinding it = getBinding();
        // Each handler is bound to this fragment and forwards the switch's new index to the
        // matching dispatch method.
        it.visualizationSwitch.setOnSelectedIndexChangeListener(new SonarDisplayChangedHandler(this));
        it.iceFishingDisplaySwitch.setOnSelectedIndexChangeListener(new IceDisplayChangedHandler(this));
    }

    private final void observeState() {
        DataFlowObserversKt.onStates(this, (AndroidDataFlow) getViewModel(), (Function1) (new Function1() {
            @Override
            public Object invoke(Object p1) {
                onStateChanged((UIState) p1);
                return Unit.INSTANCE;
            }

            public final void onStateChanged(UIState state) {
                // Other UIState types are ignored.
                if (state instanceof LiveState) {
                    forwardState(SonarDisplayFragment.this, (LiveState) state);
                }
            }
        }));
    }

    private final void onSonarDisplayChanged(int sonarDisplay) {
        // Sends the selected index as-is; no range check happens here.
        getViewModel().dispatch(new LiveAction.SetSonarDisplay(sonarDisplay));
    }

    private final void onIceDisplayChanged(int iceDisplay) {
        getViewModel().dispatch(new LiveAction.SetIceDisplay(iceDisplay));
    }

    private final void applyState(LiveState state) {
        QuickSettingsVisualisationOptionsBinding it = getBinding();
        AppCompatTextView appCompatTextView = it.sonarDisplayText;
        // The two labels use opposite checks of isIceFishing, so exactly one is visible:
        // isIceFishing true hides sonarDisplayText and shows iceSonarDisplayText.
        appCompatTextView.setVisibility((!state.isIceFishing()) ? View.VISIBLE : View.GONE);
        AppCompatTextView appCompatTextView2 = it.iceSonarDisplayText;
        appCompatTextView2.setVisibility((!state.isIceFishing()) ? View.GONE : View.VISIBLE);
        SlidingSwitchLayout slidingSwitchLayout = it.visualizationSwitch;
        // The switches use separate flags, isVisualisation and isIceFishing, so both, one or
        // neither can show at once; with both true, both switches appear while only the ice label
        // is visible.
        slidingSwitchLayout.setVisibility((!state.isVisualisation()) ? View.GONE : View.VISIBLE);
        SlidingSwitchLayout slidingSwitchLayout2 = it.iceFishingDisplaySwitch;
        slidingSwitchLayout2.setVisibility((!state.isIceFishing()) ? View.GONE : View.VISIBLE);
        // Both indices are restored on every state, even on a hidden switch, so a switch already
        // holds the state's value when it is shown again.
        it.visualizationSwitch.setSelectedIndex(state.getSonarDisplay());
        it.iceFishingDisplaySwitch.setSelectedIndex(state.getIceDisplay());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
