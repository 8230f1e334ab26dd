/*
 * A screen that shows text supplied by ChirpFWUpdateViewModel and hands over to MainSonarActivity.
 * onCreate wires both buttons to dispatch OpenMainScreenAction and then subscribes to the view
 * model. The initial None state makes the activity dispatch LoadDataAction, a SetData state fills
 * the description text, and an OpenNextScreenEvent starts the main activity and finishes this one.
 * The view model is fetched lazily from this activity's ViewModelStore using the injected factory.
 * Views are looked up through a per-id cache.
 */
package eu.eldenia.app.feature.chirpfwfeature;

import io.uniflow.androidx.flow.AndroidDataFlow;
import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.core.flow.data.UIState;
import io.uniflow.core.flow.data.EventWrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import eu.eldenia.app.AppResources;
import eu.eldenia.app.main.MainSonarActivity;
import eu.eldenia.app.utils.base.BaseActivity;
import eu.eldenia.app.utils.viewmodel.ViewModelFactory;
import eu.eldenia.fishdeeper.R;

import java.util.HashMap;

public final class ChirpFwFeatureActivity extends BaseActivity {
    private HashMap _$_findViewCache;
    /**
     * Public so that ChirpFwFeatureActivity_MembersInjector can assign it. It must be set before
     * the view model is first read.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * A ViewModelLazy that creates or fetches the view model on its first getValue and returns
     * that same instance afterwards.
     */
    private final Lazy viewModelDelegate;
    public static final Companion Companion = new Companion(null);

    public final ViewModelFactory getViewModelFactory$app_release() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        // Throws UninitializedPropertyAccessException when injection has not yet happened.
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException((String)"viewModelFactory");
        }
        return viewModelFactory;
    }

    public final void setViewModelFactory$app_release(ViewModelFactory viewModelFactory) {
        Intrinsics.checkParameterIsNotNull((Object)viewModelFactory, (String)"<set-?>");
        this.viewModelFactory = viewModelFactory;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before the following steps look up views by id.
        this.setContentView(R.layout.activity_chirp_f_w_feature);
        this.getWindow().addFlags(1024);
        this.setViewClickListeners();
        // Subscribing to states comes after the click wiring. The None state seen here is what
        // starts data loading.
        this.observerStates();
        this.observeEvents();
        this.updateLineViewVisibility();
    }

    private final void updateLineViewVisibility() {
        NestedScrollView nestedScrollView = (NestedScrollView)this._$_findCachedViewById(AppResources.ViewIds.contentScrollView);
        Intrinsics.checkExpressionValueIsNotNull((Object)nestedScrollView, (String)"contentScrollView");
        // Waits for the next global layout, because heights are only known once the scroll view
        // and its content are measured.
        nestedScrollView.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                View view = ((NestedScrollView)ChirpFwFeatureActivity.this._$_findCachedViewById(AppResources.ViewIds.contentScrollView)).getChildAt(0);
                // If the scroll view has no child, the line view's visibility is left unchanged,
                // but the listener is still removed.
                if (view != null) {
                    NestedScrollView nestedScrollView = (NestedScrollView)ChirpFwFeatureActivity.this._$_findCachedViewById(AppResources.ViewIds.contentScrollView);
                    Intrinsics.checkExpressionValueIsNotNull((Object)nestedScrollView, (String)"contentScrollView");
                    // Uses 4 when the scroll view is at least as tall as its content and 0
                    // otherwise. A 600 px scroll view with a 900 px child gives 0.
                    int n2 = nestedScrollView.getHeight() >= view.getHeight() ? 4 : 0;
                    View view2 = ChirpFwFeatureActivity.this._$_findCachedViewById(AppResources.ViewIds.lineView);
                    Intrinsics.checkExpressionValueIsNotNull((Object)view2, (String)"lineView");
                    view2.setVisibility(n2);
                }
                NestedScrollView nestedScrollView = (NestedScrollView)ChirpFwFeatureActivity.this._$_findCachedViewById(AppResources.ViewIds.contentScrollView);
                Intrinsics.checkExpressionValueIsNotNull((Object)nestedScrollView, (String)"contentScrollView");
                // Removing the listener makes this a one-time check, so later layout passes do not
                // change the line view again.
                nestedScrollView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
            }
        });
    }

    private final void setViewClickListeners() {
        ((AppCompatButton)this._$_findCachedViewById(AppResources.ViewIds.okButton)).setOnClickListener((View.OnClickListener)new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                // Both buttons send the same action. The activity does not navigate here; it
                // navigates only when an OpenNextScreenEvent arrives in observeEvents.
                ChirpFwFeatureActivity.this.getViewModel().dispatch$app_release((ViewAction)ViewAction.OpenMainScreenAction.INSTANCE);
            }
        });
        ((AppCompatImageView)this._$_findCachedViewById(AppResources.ViewIds.closeButton)).setOnClickListener((View.OnClickListener)new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                ChirpFwFeatureActivity.this.getViewModel().dispatch$app_release((ViewAction)ViewAction.OpenMainScreenAction.INSTANCE);
            }
        });
    }

    private final void observerStates() {
        DataFlowObserversKt.onStates(this, (AndroidDataFlow)this.getViewModel(), (Function1)new Function1<UIState, Unit>(){

            @Override
            public final Unit invoke(UIState state) {
                Intrinsics.checkParameterIsNotNull((Object)state, (String)"state");
                // States other than None and SetData are ignored.
                if (state instanceof ViewState.None) {
                    ChirpFwFeatureActivity.this.getViewModel().dispatch$app_release((ViewAction)ViewAction.LoadDataAction.INSTANCE);
                } else if (state instanceof ViewState.SetData) {
                    AppCompatTextView appCompatTextView = (AppCompatTextView)ChirpFwFeatureActivity.this._$_findCachedViewById(AppResources.ViewIds.batteryBoostDescription);
                    Intrinsics.checkExpressionValueIsNotNull((Object)appCompatTextView, (String)"batteryBoostDescription");
                    appCompatTextView.setText((CharSequence)((ViewState.SetData)state).getText());
                }
                return Unit.INSTANCE;
            }

        });
    }

    private final void observeEvents() {
        DataFlowObserversKt.onEvents(this, (AndroidDataFlow)this.getViewModel(), (Function1)new Function1<EventWrapper<?>, Unit>(){

            @Override
            public final Unit invoke(EventWrapper<?> event) {
                Intrinsics.checkParameterIsNotNull((Object)event, (String)"it");
                // Events with any other content are ignored.
                if (event.getContent() instanceof OpenNextScreenEvent) {
                    ChirpFwFeatureActivity.this.openMainActivity();
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final void openMainActivity() {
        MainSonarActivity.Companion mainSonarActivity = MainSonarActivity.Companion;
        Context context = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context, (String)"applicationContext");
        // Builds the intent from the application context. The following finish() removes this
        // screen from the back stack.
        this.startActivity(mainSonarActivity.newIntent(context));
        this.finish();
    }

    private final ChirpFWUpdateViewModel getViewModel() {
        // The first call creates the view model through ViewModelFactoryProducer. That producer
        // reads viewModelFactory, so the view model must not be requested before injection.
        return (ChirpFWUpdateViewModel)this.viewModelDelegate.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first use and emptied by _$_clearFindViewByIdCache.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(id);
        if (view != null) return view;
        view = this.findViewById(id);
        // A missing view is stored as null, and a null entry counts as a miss, so the next call
        // for that id runs findViewById again.
        this._$_findViewCache.put(id, view);
        return view;
    }

    public ChirpFwFeatureActivity() {
        Function0 factoryProducer = (Function0)new ViewModelFactoryProducer();
        // Builds only the lazy holder. Neither the store nor the factory is touched until
        // getViewModel is first called.
        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ChirpFWUpdateViewModel.class), (Function0)new ViewModelStoreProducer(this), factoryProducer);
    }

    /**
     * Defers reading the injected factory until the view model is first requested.
     */
    final class ViewModelFactoryProducer
    extends Lambda<ViewModelFactory>
    implements Function0<ViewModelFactory>
    {
        @Override
        public final ViewModelFactory invoke() {
            return ChirpFwFeatureActivity.this.getViewModelFactory$app_release();
        }

        ViewModelFactoryProducer() {
            super(0);
        }
    }

    public static final class Companion {
        /**
         * Returns an explicit intent that targets this activity.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkParameterIsNotNull((Object)context, (String)"context");
            return new Intent(context, ChirpFwFeatureActivity.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
