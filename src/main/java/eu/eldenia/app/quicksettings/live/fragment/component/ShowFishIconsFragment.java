/*
 * Shows one switch tied to the LiveViewModel. Toggling the switch dispatches LiveAction.SetEnabled
 * with the new checked value. Each LiveState the model emits shows or hides the root layout and
 * sets the switch's checked value. The constructor only prepares two delegates: a lazy view model
 * taken from the host activity's ViewModelStore, and a view-binding property. onViewCreated reads
 * them, attaching the listener first and then starting to observe states.
 */
package eu.eldenia.app.quicksettings.live.fragment.component;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.androidx.flow.AndroidDataFlow;
import io.uniflow.core.flow.data.UIState;

import eu.eldenia.app.databinding.QuickSettingsShowFishIconsBinding;
import eu.eldenia.app.quicksettings.live.LiveAction;
import eu.eldenia.app.quicksettings.live.LiveState;
import eu.eldenia.app.quicksettings.live.LiveViewModel;
import app.fragment.BaseFragment;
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

public final class ShowFishIconsFragment extends BaseFragment {

    /**
     * Static entry point that lets the anonymous state observer reach the private applyState; it
     * adds no checks and forwards the state as given.
     */
    public static final void forwardState(ShowFishIconsFragment fragment, LiveState liveState) {
        fragment.applyState(liveState);
    }

    // Metadata of the delegated "binding" property
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(ShowFishIconsFragment.class, "binding", "getBinding()Leu/eldenia/app/databinding/QuickSettingsShowFishIconsBinding;", 0))};
    private final int layoutRes = R.layout.quick_settings_show_fish_icons;
    /**
     * Must be assigned before the view model is first read, because the lazy view model asks
     * getViewModelFactory for it at that moment and that getter throws while it is null.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * The activity-scoped view model is looked up on the first getValue, not when the fragment is
     * built.
     */
    private final Lazy viewModel$delegate;

    /**
     * Reads the binding through bindingProperty, passing the single KProperty at index 0 of
     * propertyDelegates as the property metadata.
     */
    private final QuickSettingsShowFishIconsBinding getBinding() {
        return (QuickSettingsShowFishIconsBinding) this.bindingProperty.getValue(this, propertyDelegates[0]);
    }

    private final ViewBindingProperty bindingProperty;

    /**
     * Function reference to the generated binding's bind method, kept as one shared INSTANCE built
     * in the static initializer and handed to the viewBinding delegate.
     */
    private static final class ViewBinder extends FunctionReferenceImpl implements Function1 {
        static final ViewBinder INSTANCE;

        public QuickSettingsShowFishIconsBinding invoke(View p0) {
            return QuickSettingsShowFishIconsBinding.bind(p0);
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
            super(1, QuickSettingsShowFishIconsBinding.class, "bind",
                    "bind(Landroid/view/View;)Leu/eldenia/app/databinding/QuickSettingsShowFishIconsBinding;", 0);
        }
    }

    // Scopes the view model to the hosting activity
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {
        final Fragment $this_viewModels;

        public final ViewModelStore invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the view model can only be resolved while an activity is present; using the
            // activity's store means fragments of that activity share one LiveViewModel.
            FragmentActivity requireActivity = $this_viewModels.requireActivity();
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            return viewModelStore;
        }

        ViewModelStoreProvider(Fragment fragment) {
            super(0);
            $this_viewModels = fragment;
        }
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    public final ViewModelFactory getViewModelFactory() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        // Kotlin lateinit check: reading the factory before injection throws
        // UninitializedPropertyAccessException naming the field instead of returning null.
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return viewModelFactory;
    }

    private final LiveViewModel getViewModel() {
        return (LiveViewModel) viewModel$delegate.getValue();
    }

    /**
     * Both producers are deferred: nothing touches the activity or viewModelFactory until
     * getViewModel runs, so the factory may be injected after construction.
     */
    public ShowFishIconsFragment() {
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

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Both steps read the binding, so they run only once the view exists; the listener is
        // attached before states start arriving.
        setupListeners();
        observeState();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    private final void setupListeners() {
        getBinding().showFishIconsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener call sends the switch's new checked value as a SetEnabled action.
                getViewModel().dispatch(new LiveAction.SetEnabled(isChecked));
            }
        });
    }

    private final void observeState() {
        DataFlowObserversKt.onStates(this, (AndroidDataFlow) getViewModel(), (Function1) (new Function1() {
            @Override
            public Object invoke(Object p1) {
                onStateChanged((UIState) p1);
                return Unit.INSTANCE;
            }

            public final void onStateChanged(UIState state) {
                // States of other UIState types are ignored, so only LiveState reaches applyState.
                if (state instanceof LiveState) {
                    forwardState(ShowFishIconsFragment.this, (LiveState) state);
                }
            }
        }));
    }

    private final void applyState(LiveState state) {
        QuickSettingsShowFishIconsBinding it = getBinding();
        ConstraintLayout constraintLayout = it.rootLayout;
        // GONE rather than INVISIBLE, so when isVisible is false the whole root layout takes no
        // space in its parent.
        constraintLayout.setVisibility(state.isVisible() ? View.VISIBLE : View.GONE);
        it.showFishIconsSwitch.setChecked(state.isChecked(), false);
    }

}
