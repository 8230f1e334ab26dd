/*
 * Shows the expired-premium screen, with a label saying since when premium has expired and a
 * button to get premium. The constructor only prepares a lazy PremiumExpiredViewModel: its store
 * comes from this fragment through FragmentProvider and ViewModelStoreProvider, and its factory
 * comes from the injected viewModelFactory field. onViewCreated wires the listeners and then
 * subscribes to states and events. A button click goes to the view model as OnGetPremiumClicked,
 * and a ShowWebView event coming back opens its URL outside the app. Views are looked up through a
 * per-view cache that onDestroyView empties.
 */
package eu.eldenia.app.feature.premium.expired;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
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

import io.uniflow.core.flow.data.EventWrapper;
import io.uniflow.core.flow.data.UIEvent;
import io.uniflow.core.flow.data.UIState;
import io.uniflow.androidx.flow.AndroidDataFlow;
import io.uniflow.androidx.flow.DataFlowObserversKt;

public final class PremiumExpiredFragment extends BaseFragment {
    /**
     * Public so that PremiumExpiredFragment_MembersInjector can assign it directly. It stays null
     * until injection and is read only through the getter below.
     */
    public ViewModelFactory viewModelFactory;
    private final int layoutRes;
    /**
     * Holds the view model until its first getValue, which happens when a listener or observer
     * first calls getViewModel.
     */
    private final Lazy viewModel$delegate;
    /**
     * Maps a view id to its View for the current view hierarchy. It is created on the first lookup
     * and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;

    public PremiumExpiredFragment() {
        super();
        this.layoutRes = R.layout.fragment_premium_expired;
        // Hands out the injected factory only when the view model is first requested
        final class ViewModelFactoryProvider extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {
            @Override
            public final ViewModelFactory invoke() {
                return PremiumExpiredFragment.this.getViewModelFactory$app_release();
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }
        Function0 viewModelFactoryProducer = (Function0)(new ViewModelFactoryProvider());
        Function0 ownerProducer = (Function0)(new FragmentProvider(this));
        // Both producers are called only on the first getValue, so injection has to happen before
        // onViewCreated, not before this constructor.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy((Fragment)this, Reflection.getOrCreateKotlinClass(PremiumExpiredViewModel.class), (Function0)(new ViewModelStoreProvider(ownerProducer)), viewModelFactoryProducer);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public final ViewModelFactory getViewModelFactory$app_release() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            // Throws when the field was never set, so a missing injection fails here by name.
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
        // Listeners are wired first, then states, then events. All three steps look views up or
        // read the view model, which works once the view exists.
        this.setUpViewListeners();
        this.observeState();
        this.observeEvent();
    }

    private final void setUpViewListeners() {
        ((MaterialToolbar)this._$_findCachedViewById(ViewIds.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FragmentActivity activity = PremiumExpiredFragment.this.getActivity();
                // getActivity is null when the fragment is not attached, and the back click then
                // does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        }));
        ((AppCompatButton)this._$_findCachedViewById(ViewIds.getPremiumButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The click only reports the action. Any visible result comes back through the
                // state or event observers below.
                PremiumExpiredFragment.this.getViewModel().handleEvent$app_release((PremiumAction)PremiumAction.OnGetPremiumClicked.INSTANCE);
            }
        }));
    }

    private final void observeState() {
        // Shows since when premium has expired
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
                    AppCompatTextView label = (AppCompatTextView) PremiumExpiredFragment.this._$_findCachedViewById(ViewIds.expiredSinceLabel);
                    Intrinsics.checkExpressionValueIsNotNull(label, "expiredSinceLabel");
                    // The string resource is formatted with expiredSince as its argument, so the
                    // text from the view model appears as given.
                    label.setText((CharSequence) PremiumExpiredFragment.this.getString(R.string.premium_title_validSince,
                            ((PremiumState) state).getExpiredSince()));
                }
            }

            StateObserver() {
                super(1);
            }
        }
        // This is the first read of getViewModel on this path, so it creates the view model
        // through the lazy set up in the constructor.
        DataFlowObserversKt.onStates((Fragment)this, (AndroidDataFlow)this.getViewModel(), (Function1)(new StateObserver()));
    }

    private final void observeEvent() {
        // Opens the link of a web view event outside the app
        final class EventObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object event) {
                invoke((EventWrapper) event);
                return Unit.INSTANCE;
            }

            public final void invoke(EventWrapper<?> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                UIEvent event = it.getContent();
                // Events of any other type are ignored.
                if (event instanceof ShowWebView) {
                    PremiumExpiredFragment.this.showWebView(((ShowWebView) event).getUrl());
                }
            }

            EventObserver() {
                super(1);
            }
        }
        // States and events are observed separately, so a ShowWebView event reaches this observer
        // rather than StateObserver.
        DataFlowObserversKt.onEvents((Fragment)this, (AndroidDataFlow)this.getViewModel(), (Function1)(new EventObserver()));
    }

    private final void showWebView(String url) {
        Intent intent = new Intent();
        // The VIEW action with a URI as data lets the system pick an app that can open the link,
        // such as a browser.
        intent.setAction("android.intent.action.VIEW");
        // The URL is parsed as given, with no check on its form.
        intent.setData(Uri.parse(url));
        // startActivity throws ActivityNotFoundException when no installed app handles the intent.
        this.startActivity(intent);
    }

    private final PremiumExpiredViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        return (PremiumExpiredViewModel)lazy.getValue();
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
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                // Before the view is created or after it is destroyed, there is no root view, so
                // this returns null and caches nothing.
                return null;
            }

            view = rootView.findViewById(id);
            // The result is stored even when it is null.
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
