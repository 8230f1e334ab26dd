/*
 * Screen with close, verify-email and update-email buttons that talks to its view model only
 * through ViewAction singletons sent out and ViewEvent singletons received. The constructor just
 * prepares a lazy view model whose factory comes from the injected viewModelFactory field and
 * whose store is this fragment's own, so injection must finish before the view model is first
 * read. onViewCreated wires the buttons and then subscribes to events, which become back
 * navigation, dialogs or the update screen.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.androidx.flow.AndroidDataFlow;
import io.uniflow.core.flow.data.UIEvent;
import io.uniflow.core.flow.data.EventWrapper;

import eu.eldenia.app.AppIds;
import eu.eldenia.app.dialog.LinkSentDialog;
import app.fragment.BaseFragment;
import eu.eldenia.core.presentation.dialog.NoInternetDialog;
import viewmodel.ViewModelFactory;
import eu.eldenia.fishdeeper.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class VerifyOrUpdateEmailFragment extends BaseFragment {
  public static final Companion Companion = new Companion(null);

  public static final String TAG = "VerifyOrUpdateEmailFragment";

  /**
   * Filled by the members injector; it can still be null while the constructor runs, but must be
   * set before the lazy view model is first read.
   */
  public ViewModelFactory viewModelFactory;

  private final int layoutRes;

  /**
   * Created in the constructor, but it builds the view model only on its first getValue call.
   */
  private final Lazy viewModel$delegate;

  public VerifyOrUpdateEmailFragment() {
    this.layoutRes = R.layout.fragment_verify_or_update_email;
    final Fragment fragment = this;
    // Reads the field when invoked rather than capturing it now, because injection happens after
    // the constructor has run.
    Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {
      @Override
      public ViewModelProvider.Factory invoke() {
        return (ViewModelProvider.Factory)getViewModelFactory$app_release();
      }
    };
    // The owner is this fragment, so the view model is kept in the fragment's store rather than
    // the activity's.
    Function0<Fragment> ownerProducer = new FragmentOwnerProducer(fragment);
    this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
      fragment,
      Reflection.getOrCreateKotlinClass(VerifyOrUpdateEmailViewModel.class),
      (Function0)(new ViewModelStoreProducer(ownerProducer)),
      factoryProducer
   );
  }

  @Override
  public int getLayoutRes() {
    return this.layoutRes;
  }

  public final ViewModelFactory getViewModelFactory$app_release() {
    return this.viewModelFactory;
  }

  public final void setViewModelFactory$app_release(ViewModelFactory viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  private final VerifyOrUpdateEmailViewModel getViewModel() {
    return (VerifyOrUpdateEmailViewModel)this.viewModel$delegate.getValue();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    this.setViewListeners();
    // The first view-model read happens here, which creates the view model through the injected
    // factory if it does not exist yet.
    this.observeEvents();
  }

  private final void setViewListeners() {
    // Each listener sends a stateless singleton action; the fragment keeps no record of clicks and
    // leaves every decision to the view model.
    View rootView = this.getView();
    ((AppCompatImageView)(rootView == null ? null : rootView.findViewById(AppIds.ViewIds.closeButton))).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
         VerifyOrUpdateEmailFragment.this.getViewModel().dispatch$app_release((ViewAction)ViewAction.CloseClicked.INSTANCE);
      }
   }));
    rootView = this.getView();
    ((AppCompatButton)(rootView == null ? null : rootView.findViewById(AppIds.ViewIds.verifyEmailButton))).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
         VerifyOrUpdateEmailFragment.this.getViewModel().dispatch$app_release((ViewAction)ViewAction.VerifyEmailClicked.INSTANCE);
      }
   }));
    rootView = this.getView();
    ((AppCompatButton)(rootView == null ? null : rootView.findViewById(AppIds.ViewIds.updateEmailButton))).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      public final void onClick(View it) {
         VerifyOrUpdateEmailFragment.this.getViewModel().dispatch$app_release((ViewAction)ViewAction.UpdateEmailClicked.INSTANCE);
      }
   }));
  }

  private final void observeEvents() {
    // Events are delivered against this fragment's lifecycle, and each wrapper's content is
    // matched by type; an event of any unlisted type falls through and is ignored.
    DataFlowObserversKt.onEvents((LifecycleOwner)this, (AndroidDataFlow)this.getViewModel(), (Function1)(new Function1<EventWrapper<?>, Unit>() {
      @Override
      public Unit invoke(EventWrapper<?> wrapper) {
         UIEvent event = wrapper.getContent();
         if (event instanceof ViewEvent.Close) {
            VerifyOrUpdateEmailFragment.this.goBack();
         } else if (event instanceof ViewEvent.ShowEmailVerficationLinkHasBeenSent) {
            VerifyOrUpdateEmailFragment.this.showLinkHasBeenSentDialog();
         } else if (event instanceof ViewEvent.ShowNoInternetMessage) {
            VerifyOrUpdateEmailFragment.this.showNoInternetMessage();
         } else if (event instanceof ViewEvent.ShowSomethingWentWrongMessage) {
            // no message is shown for this event
         } else if (event instanceof ViewEvent.OpenEmailUpdateView) {
            // Each such event opens a new instance of the update screen.
            VerifyOrUpdateEmailFragment.this.openFragment(UpdateEmailFragment.Companion.newInstance(), false);
         }

         return Unit.INSTANCE;
      }
   }));
  }

  private final void showLinkHasBeenSentDialog() {
    FragmentActivity activity = this.requireActivity();
    LinkSentDialog dialog = new LinkSentDialog((Context)activity);
    // Dismissing the link-sent dialog is reported back as an action, so the view model, not the
    // fragment, decides what follows.
    dialog.setOnDismissAction((Function0)(new Function0<Unit>() {
      @Override
      public Unit invoke() {
         VerifyOrUpdateEmailFragment.this.getViewModel().dispatch$app_release((ViewAction)ViewAction.LinkSentDialogClosed.INSTANCE);
         return Unit.INSTANCE;
      }
   }));
    dialog.create().show();
  }

  private final void showNoInternetMessage() {
    FragmentActivity activity = this.requireActivity();
    NoInternetDialog dialog = new NoInternetDialog((Context)activity);
    // Dismissing the no-internet dialog runs a no-op and sends nothing to the view model.
    dialog.setOnDismissAction((Function0)(NoInternetDismissAction.INSTANCE));
    dialog.create().show();
  }

  private final void goBack() {
    // With zero back-stack entries there is nothing to pop, so the activity's own back handling
    // runs; with, for example, two entries, popBackStack removes the top one and one remains.
    if (this.requireActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
      this.requireActivity().onBackPressed();
    } else {
      this.requireActivity().getSupportFragmentManager().popBackStack();
    }

  }

  @Override
  public void _$_clearFindViewByIdCache() {}

  public static final class Companion {
    private Companion() {
    }

    /**
     * Returns a new fragment with no arguments on each call.
     */
    public final Fragment newInstance() {
      return (Fragment)(new VerifyOrUpdateEmailFragment());
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
   }
  }
}
