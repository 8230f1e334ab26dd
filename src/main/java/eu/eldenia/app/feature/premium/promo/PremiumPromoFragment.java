/*
 * Shows the premium promo screen and turns its three buttons into events for a lazily created view
 * model. The constructor sets up the view model lazily so it is built on first use from the
 * injected factory, with this fragment as the store owner. In onViewCreated the click listeners
 * and the view-event observer are installed before OnViewCreated is sent. View events coming back
 * either finish the host activity or open a link and then finish it. Views are looked up through a
 * per-fragment id cache that is cleared when the view is destroyed.
 */
package eu.eldenia.app.feature.premium.promo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import arch.presentation.model.events.base.Event;
import arch.presentation.model.events.base.ViewEvent;
import arch.presentation.ui.events.ViewEventEmitter;
import arch.presentation.ui.events.ViewEventObservers;

import eu.eldenia.app.AppResources.ViewIds;
import app.fragment.BaseFragment;
import eu.eldenia.app.utils.ui.ViewModelFactory;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PremiumPromoFragment extends BaseFragment {

   /**
    * Set by the members injector after construction; read only through the getter below.
    */
   public ViewModelFactory viewModelFactory;
   /**
    * Delegate that creates the view model on its first getValue and returns the same instance
    * afterwards.
    */
   private final Lazy viewModelDelegate;
   private final int layoutRes;
   /**
    * Maps view ids to looked-up views; created on first lookup and emptied in onDestroyView.
    */
   private HashMap viewCache;

   @Override
   public int getLayoutRes() {
      return this.layoutRes;
   }

   public final ViewModelFactory getViewModelFactory$app_release() {
      ViewModelFactory factory = this.viewModelFactory;
      if(factory == null) {
         // Throws if the view model is requested before injection has filled this field.
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      }

      return factory;
   }

   public final void setViewModelFactory$app_release(ViewModelFactory viewModelFactory) {
      Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
      this.viewModelFactory = viewModelFactory;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.setHasOptionsMenu(true);
      this.setViewClickListeners();
      // The observer is registered before OnViewCreated is dispatched, so the screen is already
      // listening when the view model reacts to it.
      this.observeEvents();
      this.getViewModel().handleEvent$app_release(FishDeeperPremiumEvent.OnViewCreated.INSTANCE);
   }

   private final void setViewClickListeners() {
      ((AppCompatImageButton)this._$_findCachedViewById(ViewIds.closeButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PremiumPromoFragment.this.getViewModel().handleEvent$app_release((FishDeeperPremiumEvent)FishDeeperPremiumEvent.OnCloseClicked.INSTANCE);
         }
      }));
      ((AppCompatButton)this._$_findCachedViewById(ViewIds.getItNowButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PremiumPromoFragment.this.getViewModel().handleEvent$app_release((FishDeeperPremiumEvent)FishDeeperPremiumEvent.OnGetItNowClicked.INSTANCE);
         }
      }));
      ((AppCompatButton)this._$_findCachedViewById(ViewIds.learnMoreButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PremiumPromoFragment.this.getViewModel().handleEvent$app_release((FishDeeperPremiumEvent)FishDeeperPremiumEvent.OnLearnMoreClicked.INSTANCE);
         }
      }));
   }

   private final void observeEvents() {
      // Closes the screen or opens the given link, depending on the view event.
      class EventsObserver extends Lambda implements Function1 {
         @Override
         public Object invoke(Object event) {
            this.invoke((Event<?>)event);
            return Unit.INSTANCE;
         }

         public final void invoke(Event<?> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // The payload is matched by type; any view event other than Close or ShowWebView is
            // ignored.
            ViewEvent event = it.getContent();
            if(event instanceof FishDeeperPremiumViewEvent.Close) {
               FragmentActivity activity = PremiumPromoFragment.this.getActivity();
               // Null when the fragment is not attached to an activity, in which case nothing is
               // finished.
               if(activity != null) {
                  activity.finish();
               }
            } else if(event instanceof FishDeeperPremiumViewEvent.ShowWebView) {
               PremiumPromoFragment.this.showWebView(((FishDeeperPremiumViewEvent.ShowWebView)event).getUrl());
            }

         }

         EventsObserver() {
            super(1);
         }
      }

      ViewEventObservers.observeViewEvents(this, (ViewEventEmitter)this.getViewModel(), (Function1)(new EventsObserver()));
   }

   /**
    * Opens the URL through a generic VIEW intent, so the system picks the app that handles it,
    * then closes the promo.
    */
   private final void showWebView(String url) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      this.startActivity(intent);
      // The link is started first and the host activity finishes afterwards, so the promo does not
      // stay on the back stack behind the opened page.
      FragmentActivity activity = this.getActivity();
      if(activity != null) {
         activity.finish();
      }

   }

   private final FishDeeperPremiumPromoViewModel getViewModel() {
      // The first call triggers the view model factory below; later calls return the stored
      // instance.
      return (FishDeeperPremiumPromoViewModel)this.viewModelDelegate.getValue();
   }

   public PremiumPromoFragment() {
      super();
      // Returned through getLayoutRes, which tells the base fragment which layout to inflate.
      this.layoutRes = eu.eldenia.fishdeeper.R.layout.fragment_premium_promo;
      // Hands the injected factory to the lazily created view model.
      final class ViewModelFactoryProducer extends Lambda<ViewModelFactory> implements Function0<ViewModelFactory> {
         @Override
         public final ViewModelFactory invoke() {
            return PremiumPromoFragment.this.getViewModelFactory$app_release();
         }

         ViewModelFactoryProducer() {
            super(0);
         }
      }
      // Reading the factory inside a function delays it until the view model is first needed,
      // which is after the injector has filled viewModelFactory; reading it here in the
      // constructor would hit the uninitialized-property exception.
      final Function0 vmFactoryProducer = (Function0)(new ViewModelFactoryProducer());
      // The owner is this fragment, so the view model is kept in and scoped to the fragment's own
      // store.
      Function0 ownerProducer = (Function0)(new FragmentProvider(this));
      this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy((Fragment)this, Reflection.getOrCreateKotlinClass(FishDeeperPremiumPromoViewModel.class), (Function0)(new ViewModelStoreProvider(ownerProducer)), vmFactoryProducer);
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Example: the first lookup of closeButton misses the cache, finds the view under the root and
    * stores it; a second lookup returns the stored view without searching again.
    */
   @Override
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
      View result;
      if(cachedView == null) {
         View root = this.getView();
         // With no view yet or after it is gone, returns null and stores nothing.
         if(root == null) {
            return null;
         }

         result = root.findViewById(id);
         // If the id is absent the null result is stored, but the next lookup sees null and
         // searches again.
         this.viewCache.put(Integer.valueOf(id), result);
      } else {
         result = cachedView;
      }

      return result;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache drops references to the destroyed views, so a recreated view is looked
      // up afresh instead of reusing stale ones.
      this._$_clearFindViewByIdCache();
   }
}
