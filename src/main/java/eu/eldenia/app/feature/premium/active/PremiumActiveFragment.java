/*
 * Shows the active-premium screen, whose label says until when premium is valid. The constructor
 * only prepares a lazy PremiumActiveViewModel: its store comes from this fragment through
 * FragmentProvider and ViewModelStoreProvider, and its factory comes from the injected
 * viewModelFactory field. onViewCreated wires the toolbar's back arrow and then subscribes to
 * states, and every PremiumState it receives fills the label. Views are looked up through a
 * per-view cache that onDestroyView empties. viewModelFactory must be injected before the view
 * model is first read, or that read throws.
 */
package eu.eldenia.app.feature.premium.active;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.appbar.MaterialToolbar;

import eu.eldenia.app.ViewIds.ViewIds;
import app.fragment.BaseFragment;
import eu.eldenia.app.utils.base.ViewModelFactory;
import eu.eldenia.fishdeeper.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import io.uniflow.core.flow.data.UIState;
import io.uniflow.androidx.flow.AndroidDataFlow;
import io.uniflow.androidx.flow.DataFlowObserversKt;

public final class PremiumActiveFragment extends BaseFragment {
    /**
     * Public so that PremiumActiveFragment_MembersInjector can assign it directly. It stays null
     * until injection and is read only through the getter below.
     */
    public ViewModelFactory viewModelFactory;
    private final int layoutRes;
    /**
     * Holds the view model until its first getValue, which happens in observeState when
     * onViewCreated runs.
     */
    private final Lazy viewModel$delegate;
    /**
     * Maps a view id to its View for the current view hierarchy. It is created on the first lookup
     * and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;

    public PremiumActiveFragment() {
        super();
        this.layoutRes = R.layout.fragment_premium_active;
        // Hands out the injected factory only when the view model is first requested
        final class ViewModelFactoryProvider extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {
            @Override
            public final ViewModelFactory invoke() {
                return PremiumActiveFragment.this.getViewModelFactory$app_release();
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }
        Function0 viewModelFactoryProducer = (Function0)(new ViewModelFactoryProvider());
        Function0 ownerProducer = (Function0)(new FragmentProvider(this));
        // Both producers are called only on the first getValue, so injection has to happen before
        // onViewCreated, not before this constructor. Example: a fragment built and then injected
        // still gets a factory, because nothing is read here.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy((Fragment)this, Reflection.getOrCreateKotlinClass(PremiumActiveViewModel.class), (Function0)(new ViewModelStoreProvider(ownerProducer)), viewModelFactoryProducer);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public final ViewModelFactory getViewModelFactory$app_release() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            // Throws when the field was never set, so a missing injection fails here by name
            // instead of inside the view model machinery.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }

        return viewModelFactory;
    }

    public final void setViewModelFactory$app_release(ViewModelFactory viewModelFactory) {
        // Rejects null, so the getter's check can only fire when nothing was set at all.
        Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Reports that this fragment takes part in the options menu.
        this.setHasOptionsMenu(true);
        // The toolbar is wired before states are observed. Both steps look views up, which works
        // now because the view exists once onViewCreated is called.
        this.setUpToolbar();
        this.observeState();
    }

    private final void setUpToolbar() {
        ((MaterialToolbar)this._$_findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FragmentActivity activity = PremiumActiveFragment.this.getActivity();
                // getActivity is null when the fragment is not attached, and the click then does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        }));
    }

    private final void observeState() {
        // Shows until when premium is valid
        final class StateObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object state) {
                invoke((UIState) state);
                return Unit.INSTANCE;
            }

            public final void invoke(UIState state) {
                Intrinsics.checkParameterIsNotNull(state, "state");
                // States of any other type leave the label unchanged.
                if (state instanceof PremiumState) {
                    AppCompatTextView label = (AppCompatTextView) PremiumActiveFragment.this._$_findCachedViewById(ViewIds.activeUntilLabel);
                    Intrinsics.checkExpressionValueIsNotNull(label, "activeUntilLabel");
                    // The string resource is formatted with validTill as its argument, so whatever
                    // text the view model put into the state appears as given.
                    label.setText((CharSequence) PremiumActiveFragment.this.getString(R.string.premium_title_validUntil,
                            ((PremiumState) state).getValidTill()));
                }
            }

            StateObserver() {
                super(1);
            }
        }
        // Reading getViewModel here is what first creates the view model, through the lazy set up
        // in the constructor.
        DataFlowObserversKt.onStates((Fragment)this, (AndroidDataFlow)this.getViewModel(), (Function1)(new StateObserver()));
    }

    private final PremiumActiveViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        return (PremiumActiveViewModel)lazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        // On a miss the id is resolved against the root view and the result is stored, even when
        // it is null.
        if (view == null) {
            View rootView = this.getView();
            // Before the view is created or after it is destroyed, there is no root view, so this
            // returns null and caches nothing.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps a recreated view from being served Views from the destroyed hierarchy.
        this._$_clearFindViewByIdCache();
    }
}
