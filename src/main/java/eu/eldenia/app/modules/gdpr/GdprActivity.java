/*
 * Screen that hosts the consent web view and follows a GdprViewModel. onCreate puts the injected
 * GdprWebView into its container and subscribes to the view model's finish, loading and progress
 * streams. Back presses go to the view model, so the default back handling does not close the
 * screen. The viewModel and webView fields must be set before onCreate runs, or the first access
 * throws. onDestroy detaches and destroys the web view, and views are looked up through a lazily
 * created id-to-view cache.
 */
package eu.eldenia.app.modules.gdpr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.eldenia.app.ViewIds;
import eu.eldenia.app.extensions.LiveDataObserveKt;
import eu.eldenia.app.extensions.ViewVisibilityKt;
import eu.eldenia.app.modules.gdpr.view.GdprWebView;
import eu.eldenia.app.utils.base.BaseActivity;
import eu.eldenia.fishdeeper.R;

import java.util.HashMap;

public final class GdprActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set first, because the container lookup below would otherwise find
		// no view.
		setContentView(R.layout.activity_gdpr);
		FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(ViewIds.id.gdprWebViewContainer);
		GdprWebView gdprWebView = this.webView;
		if (gdprWebView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
		}
		// The web view is added in code rather than declared in the layout, and onDestroy removes
		// it again before destroying it.
		frameLayout.addView((View) gdprWebView);
		observeViewModel();
	}

	/**
	 * Each subscription passes this activity as the lifecycle owner to the observe extension. Each
	 * wrapper unboxes the emitted value before acting on it.
	 */
	private final void observeViewModel() {
		GdprViewModel gdprViewModel = this.viewModel;
		if (gdprViewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
		}
		LiveData finishEvent = gdprViewModel.getFinishEvent();
		class FinishObserver extends Lambda implements Function1 {
			@Override
			public Object invoke(Object obj) {
				onFinished((Unit) obj);
				return Unit.INSTANCE;
			}

			public final void onFinished(Unit it) {
				Intrinsics.checkParameterIsNotNull(it, "it");
				// Any emission on the finish stream closes the screen; the Unit payload carries no
				// data.
				GdprActivity.this.finish();
			}

			FinishObserver() {
				super(1);
			}
		}
		LiveDataObserveKt.observe(finishEvent, (LifecycleOwner) this, (Function1) new FinishObserver());
		GdprViewModel gdprViewModel2 = this.viewModel;
		if (gdprViewModel2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
		}
		LiveData loading = gdprViewModel2.getLoading();
		class LoadingObserver extends Lambda implements Function1 {
			@Override
			public Object invoke(Object obj) {
				// true shows the progress bar and false hides it, through the setVisible
				// extension.
				setLoading(((Boolean) obj).booleanValue());
				return Unit.INSTANCE;
			}

			public final void setLoading(boolean z) {
				ProgressBar progressBar = (ProgressBar) GdprActivity.this._$_findCachedViewById(ViewIds.id.gdprProgressBar);
				Intrinsics.checkExpressionValueIsNotNull(progressBar, "gdprProgressBar");
				ViewVisibilityKt.setVisible((View) progressBar, z);
			}

			LoadingObserver() {
				super(1);
			}
		}
		LiveDataObserveKt.observe(loading, (LifecycleOwner) this, (Function1) new LoadingObserver());
		GdprViewModel gdprViewModel3 = this.viewModel;
		if (gdprViewModel3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
		}
		LiveData progress = gdprViewModel3.getProgress();
		class ProgressObserver extends Lambda implements Function1 {
			@Override
			public Object invoke(Object obj) {
				// Any Number is accepted and truncated to an int, so an emitted 42.7 sets the
				// progress to 42.
				setProgress(((Number) obj).intValue());
				return Unit.INSTANCE;
			}

			public final void setProgress(int i) {
				ProgressBar progressBar = (ProgressBar) GdprActivity.this._$_findCachedViewById(ViewIds.id.gdprProgressBar);
				Intrinsics.checkExpressionValueIsNotNull(progressBar, "gdprProgressBar");
				progressBar.setProgress(i);
			}

			ProgressObserver() {
				super(1);
			}
		}
		LiveDataObserveKt.observe(progress, (LifecycleOwner) this, (Function1) new ProgressObserver());
	}

	public static final IntentFactory Companion = new IntentFactory(null);
	public GdprViewModel viewModel;
	public GdprWebView webView;
	private HashMap cachedViews;

	@Override
	public void onBackPressed() {
		GdprViewModel gdprViewModel = this.viewModel;
		if (gdprViewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
		}
		// super.onBackPressed() is never called, so the view model decides what back does, for
		// example emitting on the finish stream to close the screen.
		gdprViewModel.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		((FrameLayout) _$_findCachedViewById(ViewIds.id.gdprWebViewContainer)).removeAllViews();
		GdprWebView gdprWebView = this.webView;
		if (gdprWebView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("webView");
		}
		// The container is emptied first, so the web view is already detached when it is
		// destroyed, and only then does the superclass teardown run.
		gdprWebView.destroy();
		super.onDestroy();
	}

	@Override
	public void _$_clearFindViewByIdCache() {
		HashMap hashMap = this.cachedViews;
		if (hashMap != null) {
			hashMap.clear();
		}
	}

	@Override
	public View _$_findCachedViewById(int i) {
		// The cache map is created on the first lookup; _$_clearFindViewByIdCache empties it but
		// keeps it allocated.
		if (this.cachedViews == null) {
			this.cachedViews = new HashMap();
		}
		View view = (View) this.cachedViews.get(Integer.valueOf(i));
		if (view != null) {
			return view;
		}
		View findViewById = findViewById(i);
		// A null result from findViewById is stored too, but the null check above makes the next
		// call look it up again.
		this.cachedViews.put(Integer.valueOf(i), findViewById);
		return findViewById;
	}

	public static final class IntentFactory {
		private IntentFactory() {}

		public IntentFactory(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Builds an explicit intent that opens this activity; a null context fails the parameter
		 * check.
		 */
		public final Intent createIntent(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			return new Intent(context, GdprActivity.class);
		}
	}
}
