/*
 * Hosts the premium screens: it builds its view model lazily from the injected ViewModelFactory
 * and, in onCreate, subscribes to the view model's view events. Each of the three open-view events
 * adds the matching promo, active or expired fragment over the content and records it on the back
 * stack. viewModelFactory has to be injected before the view model is first read, which happens in
 * onCreate through observeEvents. Back closes the whole activity rather than popping fragments.
 */
package eu.eldenia.app.feature.premium;

import arch.mvvm.observe.lifecycle.ViewEventObservers;
import arch.mvvm.observe.lifecycle.ViewEventSource;
import arch.mvvm.view.event.model.ViewEvent;
import arch.mvvm.view.event.model.ViewEventWrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import eu.eldenia.app.feature.premium.active.PremiumActiveFragment;
import eu.eldenia.app.feature.premium.expired.PremiumExpiredFragment;
import eu.eldenia.app.feature.premium.promo.PremiumPromoFragment;
import eu.eldenia.app.utils.base.BaseActivity;
import eu.eldenia.app.utils.viewmodel.ViewModelFactory;

import java.util.HashMap;

public final class PremiumActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Views cached by id for _$_findCachedViewById; created on first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;

    /**
     * Assigned by PremiumActivity_MembersInjector, which writes the field directly.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Lazy holder for the view model; the store and factory are read only when getValue() is first
     * called.
     */
    private final Lazy viewModel$delegate;

    /**
     * Throws UninitializedPropertyAccessException when the factory has not been injected yet,
     * instead of returning null.
     */
    public final ViewModelFactory getViewModelFactory$app_release() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return viewModelFactory;
    }

    public final void setViewModelFactory$app_release(ViewModelFactory viewModelFactory) {
        Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * No injected value is touched here: the factory provider reads viewModelFactory only when the
     * view model is first requested, so the activity can be built before injection.
     */
    public PremiumActivity() {

        final class ViewModelFactoryProvider extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {

            @Override
            public final ViewModelFactory invoke() {
                return PremiumActivity.this.getViewModelFactory$app_release();
            }

            ViewModelFactoryProvider() {
                super(0);
            }
        }
        Function0<ViewModelFactory> viewModelFactoryProvider = new ViewModelFactoryProvider();
        // The view model is kept in this activity's ViewModelStore under its class, so later reads
        // return the same instance and it outlives configuration changes.
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PremiumActivityViewModel.class),
                (Function0) new PremiumActivityViewModelStoreProvider(this),
                (Function0) viewModelFactoryProvider);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeEvents resolves the lazy view model, so viewModelFactory must already be set by
        // this point or the getter throws.
        observeEvents();
    }

    private void observeEvents() {

        final class ViewEventObserver extends Lambda implements Function1 {

            @Override
            public Object invoke(Object o) {
                invoke((ViewEventWrapper) o);
                return Unit.INSTANCE;
            }

            public final void invoke(ViewEventWrapper<?> it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Events other than the three open-view types are ignored.
                ViewEvent event = it.getViewEvent();
                if (event instanceof PremiumViewEvent.OpenPremiumPromoView) {
                    PremiumActivity.this.openFragment((Fragment) new PremiumPromoFragment());
                } else if (event instanceof PremiumViewEvent.OpenPremiumActiveView) {
                    PremiumActivity.this.openFragment((Fragment) new PremiumActiveFragment());
                } else if (event instanceof PremiumViewEvent.OpenPremiumExpiredView) {
                    PremiumActivity.this.openFragment((Fragment) new PremiumExpiredFragment());
                }
            }

            ViewEventObserver() {
                super(1);
            }
        }
        // The view model serves as the event source; each wrapped event it emits is unpacked by
        // ViewEventObserver.
        ViewEventObservers.observeViewEvents(this, (ViewEventSource) getViewModel(), (Function1) new ViewEventObserver());
    }

    @Override
    public void onBackPressed() {
        // finish() closes the activity at once, so fragments stacked by openFragment are not
        // popped one at a time with back.
        finish();
    }

    private void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "fragmentManager.beginTransaction()");
        transaction.setTransition(4097);
        // add, not replace, puts each new fragment on top of earlier ones in android.R.id.content;
        // addToBackStack(null) records the transaction without a name, and commit schedules it
        // rather than running it at once.
        transaction.add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    private PremiumActivityViewModel getViewModel() {
        return (PremiumActivityViewModel) this.viewModel$delegate.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit Intent for this activity with no extras.
         */
        public final Intent newIntent$app_release(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, PremiumActivity.class);
        }
    }

    /**
     * Empties the cache so views from an earlier layout are not returned.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The first lookup of an id calls findViewById and stores the result, and later lookups return
     * the stored view; a stored null is looked up again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
