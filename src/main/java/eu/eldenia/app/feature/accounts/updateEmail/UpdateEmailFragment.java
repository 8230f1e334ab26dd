/*
 * Screen for changing the account email. It forwards typed text, menu clicks, subtitle link taps
 * and dialog answers to UpdateEmailViewModel as UpdateEmailEvent objects. States coming back only
 * enable or dim the update menu item. One-shot view events open dialogs, an email chooser or a
 * reset-password URL, or prefill the input. onViewCreated wires everything in a fixed order, and
 * the view model is built lazily through the injected ViewModelFactory, so that factory must be
 * injected before the view is created.
 */
package eu.eldenia.app.feature.accounts.updateEmail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import io.uniflow.core.flow.data.UIEvent;
import io.uniflow.core.flow.data.UIState;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import eu.eldenia.app.AppIds.ViewIds;
import eu.eldenia.app.dialogs.EmailAlreadyExistsDialog;
import eu.eldenia.app.dialogs.LinkSentDialog;
import eu.eldenia.app.dialogs.UpdateEmailConfirmDialog;
import app.fragment.BaseFragment;
import eu.eldenia.core.presentation.dialog.DialogBuilder;
import eu.eldenia.core.presentation.dialog.DialogContent;
import viewmodel.ViewModelFactory;
import eu.eldenia.core.text.LinkTextUtils;
import eu.eldenia.core.utils.UrlLauncher;
import eu.eldenia.fishdeeper.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class UpdateEmailFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    private static final int CONTACT_SUPPORT_LINK_INDEX = 0;
    /**
     * Set by UpdateEmailFragment_MembersInjector and read only when the view-model lazy first
     * resolves, so it must be set before getViewModel is first called.
     */
    public ViewModelFactory viewModelFactory;
    private final int layoutRes = R.layout.fragment_update_email;
    /**
     * Created in the constructor; the view model is built on the first getValue and the same
     * instance is returned afterwards.
     */
    private final Lazy viewModelDelegate;
    /**
     * Menu item found in setViewListeners; changeUpdateItem dereferences it, so it must be set
     * before any state arrives.
     */
    private View updateItem;

    public UpdateEmailFragment() {
        UpdateEmailFragment fragment = this;
        // The producer reads the field when the lazy resolves, not here, so the field may still be
        // null while the fragment is being constructed.
        Function0<ViewModelProvider.Factory> factoryProducer = () -> getViewModelFactory$app_release();
        Function0<Fragment> ownerProducer = new UpdateEmailFragment$special$$inlined$viewModels$default$1(fragment);
        // The owner is this fragment and the store comes from that owner, so the view model is
        // scoped to this fragment.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(UpdateEmailViewModel.class), new UpdateEmailFragment$special$$inlined$viewModels$default$2(ownerProducer), factoryProducer);
    }

    public final ViewModelFactory getViewModelFactory$app_release() {
        return this.viewModelFactory;
    }

    public final void setViewModelFactory$app_release(ViewModelFactory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    private final UpdateEmailViewModel getViewModel() {
        return (UpdateEmailViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: setViewListeners stores updateItem and the text watcher before
        // observeEvents and observeState run, so a state can safely call changeUpdateItem and a
        // prefilled email passes through the watcher.
        setHasOptionsMenu(true);
        setClickableInfoLinks();
        setUpToolbar();
        setViewListeners();
        observeEvents();
        observeState();
    }

    private final void setUpToolbar() {
        View view = getView();
        MaterialToolbar toolbar = (MaterialToolbar) (view == null ? null : view.findViewById(ViewIds.toolbar));
        // Toolbar navigation behaves exactly like a back press handled by backPressed.
        toolbar.setNavigationOnClickListener(clickedView -> onNavigationClick(this, clickedView));
    }

    private static final void onNavigationClick(UpdateEmailFragment fragment, View view) {
        fragment.backPressed();
    }

    private final void setViewListeners() {
        View view = getView();
        // The update item is looked up inside the toolbar view, not the fragment root.
        View menuItemUpdate = ((MaterialToolbar) (view == null ? null : view.findViewById(ViewIds.toolbar))).findViewById(R.id.menuItemUpdate);
        this.updateItem = menuItemUpdate;
        menuItemUpdate.setOnClickListener(clickedView -> onUpdateItemClick(this, clickedView));
        View view2 = getView();
        TextView emailInput = (TextView) (view2 == null ? null : view2.findViewById(ViewIds.emailInputEditText));
        // Only onTextChanged does work: every edit, including setText from a prefill event, sends
        // the full current text as EmailTextChanged so the view model can revalidate.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                getViewModel().handleEvent$app_release(new UpdateEmailEvent.EmailTextChanged(String.valueOf(sequence)));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });
    }

    private static final void onUpdateItemClick(UpdateEmailFragment fragment, View it) {
        View view = fragment.getView();
        // Sends the input's text as it stands at click time, not the last value reported by the
        // text watcher.
        fragment.getViewModel().handleEvent$app_release(new UpdateEmailEvent.UpdateEmailClicked(String.valueOf(((TextInputEditText) (view == null ? null : view.findViewById(ViewIds.emailInputEditText))).getText())));
    }

    /**
     * Dispatches one-shot view events by type: OpenResetPasswordView launches its URL, each other
     * listed type opens its dialog or chooser or prefills the input, and any other event is
     * ignored.
     */
    private static final void handleViewEvent(UpdateEmailFragment fragment, io.uniflow.core.flow.data.EventWrapper<?> eventWrapper) {
        UIEvent event = eventWrapper.getContent();
        if (!(event instanceof UpdateEmailViewEvent.OpenResetPasswordView)) {
            if (event instanceof UpdateEmailViewEvent.ShowContactSupportView) {
                fragment.showEmailView(((UpdateEmailViewEvent.ShowContactSupportView) event).getTo());
            } else if (event instanceof UpdateEmailViewEvent.ShowConfirmEmailUpdateView) {
                fragment.showUpdateEmailConfirmationDialog(((UpdateEmailViewEvent.ShowConfirmEmailUpdateView) event).getEmail());
            } else if (event instanceof UpdateEmailViewEvent.ShowEmailAlreadyExistsView) {
                fragment.showEmailAlreadyExistDialog();
            } else if (event instanceof UpdateEmailViewEvent.ShowLinkHasBeenSentView) {
                fragment.showLinkHasBeenSendDialog();
            } else if (event instanceof UpdateEmailViewEvent.ShowUnknownErrorView) {
                fragment.showUnknownErrorDialog();
            } else if (event instanceof UpdateEmailViewEvent.PrefillEmailFieldView) {
                // Setting the text fires the text watcher, so a prefilled email is validated just
                // like typed input.
                View view = fragment.getView();
                ((TextInputEditText) (view == null ? null : view.findViewById(ViewIds.emailInputEditText))).setText(((UpdateEmailViewEvent.PrefillEmailFieldView) event).getEmail());
            }
        } else {
            Context requireContext = fragment.requireContext();
            UrlLauncher.launchUrl(requireContext, ((UpdateEmailViewEvent.OpenResetPasswordView) event).getUrl());
        }
    }

    private final void observeEvents() {
        Function1<io.uniflow.core.flow.data.EventWrapper<?>, Unit> eventObserver = event -> {
            handleViewEvent(this, event);
            return Unit.INSTANCE;
        };
        io.uniflow.androidx.flow.DataFlowObserversKt.onEvents(this, getViewModel(), eventObserver);
    }

    /**
     * Email enables the update item only when its email is valid, NoEmail disables it, and any
     * other state leaves the item unchanged.
     */
    private static final void handleState(UpdateEmailFragment fragment, UIState state) {
        if (state instanceof UpdateEmailState.Email) {
            fragment.changeUpdateItem(((UpdateEmailState.Email) state).isValid());
        } else if (state instanceof UpdateEmailState.NoEmail) {
            fragment.changeUpdateItem(false);
        }
    }

    private final void observeState() {
        Function1<UIState, Unit> stateObserver = state -> {
            handleState(this, state);
            return Unit.INSTANCE;
        };
        io.uniflow.androidx.flow.DataFlowObserversKt.onStates(this, getViewModel(), stateObserver);
    }

    private final void showEmailView(String to) {
        // Builds a send intent with the given recipient and a fixed subject, then wraps it in a
        // chooser so the user picks the mail app.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{to});
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.email_subject_email_validation));
        startActivity(Intent.createChooser(intent, getString(R.string.email_title_send_email)));
    }

    /**
     * With an empty back stack the activity handles the back press; otherwise only the top entry
     * is popped. Any exception, such as requireActivity failing when the fragment is detached, is
     * logged at verbose level and swallowed.
     */
    private final void backPressed() {
        try {
            if (requireActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                requireActivity().onBackPressed();
            } else {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception exception) {
            timber.log.Timber.v(exception);
        }
    }

    private final void setClickableInfoLinks() {
        // LinkTextUtils renders this string into the text view and reports each tap by its link
        // index to onInfoLinkClicked.
        String linksText = getString(R.string.updateEmail_subtitle_email_has_been_sent);
        View view = getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(ViewIds.textMessage));
        Function1<Integer, Unit> linkClickListener = linkIndex -> onInfoLinkClicked(this, linkIndex);
        LinkTextUtils.makeLinksClickable(textView, linksText, linkClickListener);
    }

    /**
     * Index 0 sends ContactSupportClicked; any other index throws IllegalArgumentException, so
     * adding a link to the subtitle string needs a matching branch here.
     */
    private static final Unit onInfoLinkClicked(UpdateEmailFragment fragment, int linkIndex) {
        // The subtitle contains a single link: the contact support one.
        if (linkIndex == 0) {
            fragment.getViewModel().handleEvent$app_release(UpdateEmailEvent.ContactSupportClicked.INSTANCE);
            return Unit.INSTANCE;
        }
        throw new IllegalArgumentException("There is only 1 link");
    }

    private final void showEmailAlreadyExistDialog() {
        Context requireContext = requireContext();
        EmailAlreadyExistsDialog emailAlreadyExistsDialog = new EmailAlreadyExistsDialog(requireContext);
        // Dismissing does nothing, while contact support sends the same ContactSupportClicked
        // event as the subtitle link.
        emailAlreadyExistsDialog.setOnDismissListener(UpdateEmailFragment$showEmailAlreadyExistDialog$dialog$1$1.INSTANCE);
        emailAlreadyExistsDialog.setOnContactSupportListener(() -> {
            getViewModel().handleEvent$app_release(UpdateEmailEvent.ContactSupportClicked.INSTANCE);
            return Unit.INSTANCE;
        });
        emailAlreadyExistsDialog.create().show();
    }

    private final void showLinkHasBeenSendDialog() {
        Context requireContext = requireContext();
        LinkSentDialog linkSentDialog = new LinkSentDialog(requireContext);
        // OK pops the back stack to leave this screen and logs and swallows any failure like
        // backPressed, but without its empty-stack fallback to the activity.
        linkSentDialog.setOnOkClickListener(() -> {
            try {
                requireActivity().getSupportFragmentManager().popBackStack();
            } catch (Exception exception) {
                timber.log.Timber.v(exception);
            }
            return Unit.INSTANCE;
        });
        linkSentDialog.create().show();
    }

    private final void showUpdateEmailConfirmationDialog(String email) {
        Context requireContext = requireContext();
        UpdateEmailConfirmDialog updateEmailConfirmDialog = new UpdateEmailConfirmDialog(requireContext);
        // The confirm callback captures the email from the event, so the address confirmed is the
        // one shown in the dialog even if the input has changed since.
        updateEmailConfirmDialog.setOnConfirmListener(() -> {
            getViewModel().handleEvent$app_release(new UpdateEmailEvent.UpdateEmailConfirmed(email));
            return Unit.INSTANCE;
        });
        // Cancelling tells the view model explicitly through UpdateEmailCancelled.
        updateEmailConfirmDialog.setOnCancelListener(() -> {
            getViewModel().handleEvent$app_release(UpdateEmailEvent.UpdateEmailCancelled.INSTANCE);
            return Unit.INSTANCE;
        });
        updateEmailConfirmDialog.create().show();
    }

    private final void showUnknownErrorDialog() {
        Context context = requireContext();
        String string = getString(R.string.label_error_unknown);
        String string2 = getString(R.string.button_ok);
        // Shows the unknown-error label with an OK button; no callback is attached, so closing it
        // sends no event.
        new DialogBuilder(context, new DialogContent.DialogModel(string, null, string2, 2, null), null, false, 12, null).create().show();
    }

    /**
     * A disabled item is dimmed rather than hidden: false gives alpha 0.5 and true gives 1.0.
     */
    private final void changeUpdateItem(boolean isEnabled) {
        this.updateItem.setEnabled(isEnabled);
        this.updateItem.setAlpha(isEnabled ? 1.0f : 0.5f);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds a new fragment with no arguments; its view model factory is still injected
         * separately.
         */
        public final Fragment newInstance() {
            return new UpdateEmailFragment();
        }
    }
}
