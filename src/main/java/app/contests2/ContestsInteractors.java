/*
 * Groups accessors for the contest feature's use cases, handles and bindings in one interface.
 * Each method is a getter without parameters, so the implementation decides whether repeated calls
 * return one shared instance or new ones; the interface itself holds no state and requires no call
 * order.
 */
package app.contests2;

import app.async.SuspendAction;
import app.auth2.SyncListener;
import app.contests.ContestListSource;

public interface ContestsInteractors {
    ContestAgreementsUseCase getContestAgreements();

    ContestIdHandler getContestIdHandler();

    ValidatorBinding getContestInteractorsRegistry();

    SessionComponent getContestSessionComponent();

    ScopedRegistry getContestSessionScopedRegistry();

    ContestNamesUseCase getContestsNamesUseCase();

    ContextHandle getContextHandle();

    ContestAvailabilityHandler getContextHandleWithBattery();

    SettingsHandle getDeviceConnectionHandle();

    /**
     * Returns a ScopedBinding, the same type that AgreementCheckerFactory and
     * ContestSyncCoordinatorFactory take as a constructor dependency.
     */
    ScopedBinding getHiddenMenuItemsUseCase();

    ObserverBinding getObserverBinding();

    MonitorBinding getMonitorBinding();

    LoaderHandle getLoaderHandle();

    LifecycleHandle getLifecycleHandle();

    StateBinding getStateBinding();

    WithdrawMarkFromContest getWithdrawMarkFromContestUseCase();

    ContestTask getContestTask();

    CallbackHandle getCallbackHandle();

    AgreementCheckUseCase getAgreementCheckUseCase();

    ContestListSource getContest();

    /**
     * The returned use case produces either a Failure or a list of period entities for a
     * ContestId.
     */
    GetContestPeriods getContestPeriodsUseCase();

    ContestMarkUseCase getContestMarkUseCase();

    SuspendAction getSuspendAction();

    ListenerBinding getListenerBinding();

    AppComponent getAppComponent();

    ObserveContestsConfig getObserveContestsConfig();

    GetUnreadFeedCount getGetUnreadFeedCount();

    GetContests getGetContests();

    GetUserContests getGetUserContests();

    GetTrophy getGetTrophy();

    /** A contest's agreement as stored on the phone, by its code: whether the user agreed. */
    SyncListener getAgreementStatus();
}
