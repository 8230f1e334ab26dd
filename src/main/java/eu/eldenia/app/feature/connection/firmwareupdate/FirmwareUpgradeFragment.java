/*
 * Shows a firmware upgrade screen and drives it from the view model's states. A message is passed
 * in through the fragment arguments. On each start, the fragment resets the progress bar and sends
 * a FirmwareUpgradeStarted action carrying that message. The observer registered in onViewCreated
 * handles four states: Start shows the view and the message, Progress sets the bar value,
 * Rebooting makes the bar indeterminate with a rebooting text, and Failed resets the bar. The view
 * model is built lazily in this fragment's own ViewModelStore with the injected factory, so
 * viewModelFactory must be set before the view model is first read.
 */
package eu.eldenia.app.feature.connection.firmwareupdate;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import io.uniflow.androidx.flow.DataFlowObserversKt;
import io.uniflow.core.flow.data.UIState;

import eu.eldenia.app.AppIds;
import app.fragment.BaseFragment;
import viewmodel.ViewModelFactory;
import eu.eldenia.fishdeeper.R;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class FirmwareUpgradeFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the message under and getMessage reads it from; both
     * sides must use this same key.
     */
    private static final String kUpgradeMessage = "kFirmwareUpgradeMessage";
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "FirmwareUpgradeFragmentTag";
    /**
     * Fixed in the constructor to the firmware upgrade layout and handed out unchanged by
     * getLayoutRes.
     */
    private final int layoutRes;
    /**
     * Filled by FirmwareUpgradeFragment_MembersInjector; reading it through the getter while still
     * null throws instead of returning null.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Holds the view model; it is created on the first getValue call and the same instance is
     * returned after that.
     */
    private final Lazy viewModel$delegate;

    public static final class Companion {
        private Companion() {
        }

        /* synthetic */ public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The message is kept in the arguments rather than a field, because the framework keeps
         * arguments when it recreates a fragment. A null message fails the check before the Bundle
         * is built.
         */
        public final Fragment newInstance(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            Bundle args = new Bundle();
            args.putString(FirmwareUpgradeFragment.kUpgradeMessage, message);
            Fragment fragment = new FirmwareUpgradeFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /** The companion's newInstance, in the form that Kotlin callers use (FirmwareUpgradeFragment.newInstance). */
    public static Fragment newInstance(String message) {
        return Companion.newInstance(message);
    }

    public FirmwareUpgradeFragment() {
        this.layoutRes = R.layout.fragment_firmware_upgrade;
        Fragment fragment = this;
        // Supplies the injected factory lazily, once the view model is first requested
        final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            FactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return (ViewModelProvider.Factory) FirmwareUpgradeFragment.this.getViewModelFactory$app_release();
            }
        }
        Function0<ViewModelProvider.Factory> factoryProducer = new FactoryProducer();
        Function0<Fragment> ownerProducer = new FragmentProducer(fragment);
        // The owner producer returns this fragment, so the view model lives in this fragment's
        // store. The factory producer runs only on first access, so injection may happen after the
        // constructor.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(FirmwareUpgradeViewModel.class), new ViewModelStoreProducer(ownerProducer), () -> fragment.getDefaultViewModelCreationExtras(), factoryProducer);
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public final ViewModelFactory getViewModelFactory$app_release() {
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            return viewModelFactory;
        }
        // This call always throws, so the following return is not reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    public final void setViewModelFactory$app_release(ViewModelFactory viewModelFactory) {
        Intrinsics.checkNotNullParameter(viewModelFactory, "<set-?>");
        this.viewModelFactory = viewModelFactory;
    }

    private final FirmwareUpgradeViewModel getViewModel() {
        return (FirmwareUpgradeViewModel) this.viewModel$delegate.getValue();
    }

    private final String getMessage() {
        Bundle arguments = getArguments();
        String string = arguments == null ? null : arguments.getString(kUpgradeMessage);
        // Falls back to an empty string when there are no arguments or no value under the key, so
        // the started action never carries null.
        return string == null ? "" : string;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Observation starts only once the view exists, because every render method looks up child
        // views through getView.
        observeState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears indeterminate mode and the progress value left from an earlier run before a new
        // start action is sent. For example, a bar left at 70 and indeterminate goes back to 0 and
        // determinate.
        reset();
        getViewModel().handleAction$app_release(new Action.FirmwareUpgradeStarted(getMessage()));
    }

    private final void observeState() {
        final class StateObserver extends Lambda implements Function1 {
            StateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((UIState) o);
                return Unit.INSTANCE;
            }

            public final void invoke(UIState state) {
                Intrinsics.checkNotNullParameter(state, "state");
                // States other than these four are ignored. Failed only resets the bar and leaves
                // the last message text in place.
                if (state instanceof FirmwareUpgradeState.Start) {
                    FirmwareUpgradeFragment.this.renderStartedState((FirmwareUpgradeState.Start) state);
                } else if (state instanceof FirmwareUpgradeState.Progress) {
                    FirmwareUpgradeFragment.this.renderProgressState((FirmwareUpgradeState.Progress) state);
                } else if (state instanceof FirmwareUpgradeState.Rebooting) {
                    FirmwareUpgradeFragment.this.renderRebootingState();
                } else if (state instanceof FirmwareUpgradeState.Failed) {
                    FirmwareUpgradeFragment.this.reset();
                }
            }
        }
        DataFlowObserversKt.onStates(this, getViewModel(), new StateObserver());
    }

    private final void renderStartedState(FirmwareUpgradeState.Start state) {
        View view = getView();
        if (view != null) {
            // 0 is View.VISIBLE, so the root view is shown when the upgrade starts.
            view.setVisibility(0);
        }
        view = getView();
        ((AppCompatTextView) (view == null ? null : view.findViewById(AppIds.ViewIds.firmwareUpgradeMessage))).setText(state.getMessage());
    }

    private final void renderProgressState(FirmwareUpgradeState.Progress state) {
        View view = getView();
        ((ProgressBar) (view == null ? null : view.findViewById(AppIds.ViewIds.firmwareUpgradeProgress))).setProgress(state.getProgress());
    }

    private final void renderRebootingState() {
        View view = getView();
        ((ProgressBar) (view == null ? null : view.findViewById(AppIds.ViewIds.firmwareUpgradeProgress))).setIndeterminate(true);
        view = getView();
        ((AppCompatTextView) (view == null ? null : view.findViewById(AppIds.ViewIds.firmwareUpgradeMessage))).setText(getString(R.string.connection_message_fw_update_sonar_rebooting));
    }

    private final void reset() {
        View view = getView();
        ((ProgressBar) (view == null ? null : view.findViewById(AppIds.ViewIds.firmwareUpgradeProgress))).setIndeterminate(false);
        view = getView();
        ((ProgressBar) (view == null ? null : view.findViewById(AppIds.ViewIds.firmwareUpgradeProgress))).setProgress(0);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
