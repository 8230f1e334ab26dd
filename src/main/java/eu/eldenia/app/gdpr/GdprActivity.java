/*
 * Screen that hosts the consent web view inside a container layout and connects it to its view
 * model. On create it attaches the web view and subscribes to three view-model streams: a finish
 * request that closes the screen, a loading flag that shows or hides the progress bar, and a
 * progress value that fills the bar. Back presses go to the view model instead of closing the
 * screen directly. On destroy the web view is detached from its container and destroyed before the
 * superclass tears down.
 */
package eu.eldenia.app.gdpr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import eu.eldenia.app.AppResources.ViewIds;
import eu.eldenia.app.extensions.LiveDataUtils;
import eu.eldenia.app.extensions.ViewUtils;
import eu.eldenia.app.gdpr.view.GdprWebView;
import eu.eldenia.app.utils.base.BaseActivity;

import java.util.HashMap;

public final class GdprActivity extends BaseActivity {
    /**
     * Caches views by id so repeated lookups skip findViewById. It is created lazily on the first
     * lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Never assigned in this class, so it must be set before onCreate. Every access throws if it
     * is still null.
     */
    public GdprViewModel viewModel;
    /**
     * Must be set before onCreate. It is added to the container on create and destroyed on
     * destroy, so an instance cannot outlive one activity.
     */
    public GdprWebView webView;
    /**
     * Entry point for building an intent that opens this screen.
     */
    public static final GdprIntentFactory Companion = new GdprIntentFactory(null);

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only empties a cache that already exists; a cache that was never used stays null.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing or null entry triggers a fresh findViewById. The result is stored even when it
        // is null, and a stored null is looked up again on the next call.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(eu.eldenia.fishdeeper.R.layout.activity_gdpr);
        // The layout must define this container, because the web view is added to it in code.
        FrameLayout layout = (FrameLayout) _$_findCachedViewById(ViewIds.webContainerLayout);
        GdprWebView gdprWebView = this.webView;
        if (gdprWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }
        layout.addView(gdprWebView);
        // The subscriptions use this activity as lifecycle owner, so their delivery follows the
        // screen's lifecycle.
        observeViewModel();
    }

    private final void observeViewModel() {
        GdprViewModel gdprViewModel = this.viewModel;
        if (gdprViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        LiveData finishRequest = gdprViewModel.getFinishRequest();
        LifecycleOwner lifecycleOwner = this;
        // Closes the screen whenever the view model emits a finish request; the Unit value itself
        // carries no data.
        final class FinishObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                onFinishRequested((Unit) o);
                return Unit.INSTANCE;
            }

            public final void onFinishRequested(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                GdprActivity.this.finish();
            }

            FinishObserver() {
                super(1);
            }
        }
        LiveDataUtils.observe(finishRequest, lifecycleOwner, new FinishObserver());
        GdprViewModel gdprViewModel2 = this.viewModel;
        if (gdprViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        final class LoadingObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                onLoadingChanged((Boolean) o);
                return Unit.INSTANCE;
            }

            /**
             * A value of true shows the progress bar and false hides it. The bar is fetched
             * through the view cache on every change.
             */
            public final void onLoadingChanged(boolean loading) {
                ProgressBar bar = (ProgressBar) GdprActivity.this._$_findCachedViewById(ViewIds.gdprProgressBar);
                Intrinsics.checkNotNullExpressionValue(bar, "gdprProgressBar");
                ViewUtils.setVisible(bar, loading);
            }

            LoadingObserver() {
                super(1);
            }
        }
        LiveDataUtils.observe(gdprViewModel2.getLoading(), lifecycleOwner, new LoadingObserver());
        GdprViewModel gdprViewModel3 = this.viewModel;
        if (gdprViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        final class ProgressObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public Object invoke(Object o) {
                // The emitted value is read as any Number and narrowed with intValue, so a
                // fractional value such as 42.7 becomes 42.
                onProgressChanged(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public final void onProgressChanged(int progress) {
                ProgressBar bar = (ProgressBar) GdprActivity.this._$_findCachedViewById(ViewIds.gdprProgressBar);
                Intrinsics.checkNotNullExpressionValue(bar, "gdprProgressBar");
                bar.setProgress(progress);
            }

            ProgressObserver() {
                super(1);
            }
        }
        LiveDataUtils.observe(gdprViewModel3.getProgress(), lifecycleOwner, new ProgressObserver());
    }

    @Override
    public void onBackPressed() {
        GdprViewModel gdprViewModel = this.viewModel;
        if (gdprViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // The superclass is not called, so pressing back does not close the screen by itself.
        // Closing happens only if the view model then emits a finish request.
        gdprViewModel.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        ((FrameLayout) _$_findCachedViewById(ViewIds.webContainerLayout)).removeAllViews();
        GdprWebView gdprWebView = this.webView;
        if (gdprWebView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }
        // The web view is destroyed only after it has been removed from its container, and before
        // super.onDestroy runs.
        gdprWebView.destroy();
        super.onDestroy();
    }

    /**
     * Instances come only through the Companion field, because the no-argument constructor is
     * private.
     */
    public static final class GdprIntentFactory {
        private GdprIntentFactory() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, GdprActivity.class);
        }

        /**
         * The marker argument is ignored; it only gives outside code a way to reach the private
         * constructor.
         */
        public /* synthetic */ GdprIntentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
