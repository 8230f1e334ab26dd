/*
 * Holds the contest use cases and handles as final fields, each set once by the constructor, and
 * hands them out through the ContestsInteractors getters. No getter computes or creates anything;
 * each returns its field as it was stored, and getContestTask returns null. Several getter names
 * do not match their field's type, for example getDeviceConnectionHandle gives the SettingsHandle
 * and getHiddenMenuItemsUseCase gives the ScopedBinding, so callers must go by the return type.
 * Nothing is checked for null, so a null argument comes back out of its getter.
 */
package app.contests2;

import app.async.SuspendAction;
import app.auth2.SyncListener;
import app.contests.ContestListSource;

/**
 * The contest use cases that ComponentProvider gathers, in the order of its sources. The
 * interface's getters hand them out under the interface's names; the sources that it has no getter
 * for are kept for the callers of this class. Each object is the one given, so repeated calls
 * return the same object.
 */
public final class ContestsInteractorsImpl implements ContestsInteractors {
    /**
     * Returned by getContestSessionComponent.
     */
    private final SessionComponent sessionComponent;
    private final ProducerHandle producerHandle;
    private final ContextHandle contextHandle;
    private final SettingsHandle settingsHandle;
    /**
     * Returned by getContestSessionScopedRegistry; this is a different object from the
     * ScopedBinding field.
     */
    private final ScopedRegistry scopedRegistry;
    /**
     * Returned by getContestInteractorsRegistry.
     */
    private final ValidatorBinding validatorBinding;
    private final ContestIdHandler contestIdHandler;
    private final ViewBinding2 viewBinding;
    private final ReaderBinding readerBinding;
    private final GetContestCountryCategories getContestCountryCategories;
    private final GetContestPeriods getContestPeriods;
    private final DetailHandle detailHandle;
    /**
     * Returned by getContest; it holds the user's stored marks, not a single contest.
     */
    private final ContestListSource contestListSource;
    private final CallbackHandle callbackHandle;
    private final LifecycleHandle lifecycleHandle;
    private final ProcessorBinding processorBinding;
    private final TemperatureUnit temperatureUnit;
    private final ModelBinding modelBinding;
    private final ListenerBinding listenerBinding;
    private final StateBinding stateBinding;
    /**
     * Returned by getContextHandleWithBattery, not by getContextHandle.
     */
    private final ContestAvailabilityHandler contestAvailabilityHandler;
    private final EventHandle eventHandle;
    private final ServiceBinding serviceBinding;
    private final SuspendAction suspendAction;
    private final AgreementCheckUseCase agreementCheckUseCase;
    private final ContestMarkUseCase contestMarkUseCase;
    /**
     * Returned by getAppComponent; AppComponent extends ContinuationInvocable and adds no members
     * of its own.
     */
    private final AppComponent appComponent;
    private final WithdrawMarkFromContest withdrawMarkFromContest;
    private final ContestSyncUseCase contestSyncUseCase;
    private final ObserverBinding observerBinding;
    /**
     * Returned by getHiddenMenuItemsUseCase.
     */
    private final ScopedBinding scopedBinding;
    private final LoaderHandle loaderHandle;
    private final RetryHandle retryHandle;
    private final MarksRepositoryContract marksRepositoryContract;
    private final ContestNamesUseCase contestNamesUseCase;
    private final ContestAgreementsUseCase contestAgreementsUseCase;
    private final MonitorBinding monitorBinding;
    /**
     * Its invoke always returns Success wrapping a cold flow, so a repository failure only shows
     * up when the flow is collected.
     */
    private final ObserveContestsConfig observeContestsConfig;
    private final GetUnreadFeedCount getUnreadFeedCount;
    /**
     * Keeps the contests whose publication window includes today, comparing dates with
     * LocalDate.now().
     */
    private final GetContests getContests;
    /**
     * Keeps the contests running today in the user's country, calling syncContest once for each
     * such contest.
     */
    private final GetUserContests getUserContests;
    private final GetTrophy getTrophy;
    /**
     * Typed as SyncListener, not as the AgreementStatus from which GetUserContests reads the
     * user's country.
     */
    private final SyncListener agreementStatus;

    /**
     * Only stores each argument in its field, with no checks and no calls on any of them, so
     * building this object has no side effects.
     */
    public ContestsInteractorsImpl(
            SessionComponent sessionComponent,
            ProducerHandle producerHandle,
            ContextHandle contextHandle,
            SettingsHandle settingsHandle,
            ScopedRegistry scopedRegistry,
            ValidatorBinding validatorBinding,
            ContestIdHandler contestIdHandler,
            ViewBinding2 viewBinding,
            ReaderBinding readerBinding,
            GetContestCountryCategories getContestCountryCategories,
            GetContestPeriods getContestPeriods,
            DetailHandle detailHandle,
            ContestListSource contestListSource,
            CallbackHandle callbackHandle,
            LifecycleHandle lifecycleHandle,
            ProcessorBinding processorBinding,
            TemperatureUnit temperatureUnit,
            ModelBinding modelBinding,
            ListenerBinding listenerBinding,
            StateBinding stateBinding,
            ContestAvailabilityHandler contestAvailabilityHandler,
            EventHandle eventHandle,
            ServiceBinding serviceBinding,
            SuspendAction suspendAction,
            AgreementCheckUseCase agreementCheckUseCase,
            ContestMarkUseCase contestMarkUseCase,
            AppComponent appComponent,
            WithdrawMarkFromContest withdrawMarkFromContest,
            ContestSyncUseCase contestSyncUseCase,
            ObserverBinding observerBinding,
            ScopedBinding scopedBinding,
            LoaderHandle loaderHandle,
            RetryHandle retryHandle,
            MarksRepositoryContract marksRepositoryContract,
            ContestNamesUseCase contestNamesUseCase,
            ContestAgreementsUseCase contestAgreementsUseCase,
            MonitorBinding monitorBinding,
            ObserveContestsConfig observeContestsConfig,
            GetUnreadFeedCount getUnreadFeedCount,
            GetContests getContests,
            GetUserContests getUserContests,
            GetTrophy getTrophy,
            SyncListener agreementStatus) {
        this.sessionComponent = sessionComponent;
        this.producerHandle = producerHandle;
        this.contextHandle = contextHandle;
        this.settingsHandle = settingsHandle;
        this.scopedRegistry = scopedRegistry;
        this.validatorBinding = validatorBinding;
        this.contestIdHandler = contestIdHandler;
        this.viewBinding = viewBinding;
        this.readerBinding = readerBinding;
        this.getContestCountryCategories = getContestCountryCategories;
        this.getContestPeriods = getContestPeriods;
        this.detailHandle = detailHandle;
        this.contestListSource = contestListSource;
        this.callbackHandle = callbackHandle;
        this.lifecycleHandle = lifecycleHandle;
        this.processorBinding = processorBinding;
        this.temperatureUnit = temperatureUnit;
        this.modelBinding = modelBinding;
        this.listenerBinding = listenerBinding;
        this.stateBinding = stateBinding;
        this.contestAvailabilityHandler = contestAvailabilityHandler;
        this.eventHandle = eventHandle;
        this.serviceBinding = serviceBinding;
        this.suspendAction = suspendAction;
        this.agreementCheckUseCase = agreementCheckUseCase;
        this.contestMarkUseCase = contestMarkUseCase;
        this.appComponent = appComponent;
        this.withdrawMarkFromContest = withdrawMarkFromContest;
        this.contestSyncUseCase = contestSyncUseCase;
        this.observerBinding = observerBinding;
        this.scopedBinding = scopedBinding;
        this.loaderHandle = loaderHandle;
        this.retryHandle = retryHandle;
        this.marksRepositoryContract = marksRepositoryContract;
        this.contestNamesUseCase = contestNamesUseCase;
        this.contestAgreementsUseCase = contestAgreementsUseCase;
        this.monitorBinding = monitorBinding;
        this.observeContestsConfig = observeContestsConfig;
        this.getUnreadFeedCount = getUnreadFeedCount;
        this.getContests = getContests;
        this.getUserContests = getUserContests;
        this.getTrophy = getTrophy;
        this.agreementStatus = agreementStatus;
    }

    /**
     * The getter name drops UseCase and returns the ContestAgreementsUseCase field as stored.
     */
    @Override
    public ContestAgreementsUseCase getContestAgreements() {
        return contestAgreementsUseCase;
    }

    @Override
    public ContestIdHandler getContestIdHandler() {
        return contestIdHandler;
    }

    /**
     * The getter name speaks of a registry, but it returns the ValidatorBinding.
     */
    @Override
    public ValidatorBinding getContestInteractorsRegistry() {
        return validatorBinding;
    }

    @Override
    public SessionComponent getContestSessionComponent() {
        return sessionComponent;
    }

    @Override
    public ScopedRegistry getContestSessionScopedRegistry() {
        return scopedRegistry;
    }

    @Override
    public ContestNamesUseCase getContestsNamesUseCase() {
        return contestNamesUseCase;
    }

    @Override
    public ContextHandle getContextHandle() {
        return contextHandle;
    }

    /**
     * Returns the ContestAvailabilityHandler; the ContextHandle itself comes from getContextHandle
     * above.
     */
    @Override
    public ContestAvailabilityHandler getContextHandleWithBattery() {
        return contestAvailabilityHandler;
    }

    /**
     * Returns the SettingsHandle, whatever the getter name says.
     */
    @Override
    public SettingsHandle getDeviceConnectionHandle() {
        return settingsHandle;
    }

    /**
     * Returns the ScopedBinding; the ScopedRegistry comes from getContestSessionScopedRegistry.
     */
    @Override
    public ScopedBinding getHiddenMenuItemsUseCase() {
        return scopedBinding;
    }

    @Override
    public ObserverBinding getObserverBinding() {
        return observerBinding;
    }

    @Override
    public MonitorBinding getMonitorBinding() {
        return monitorBinding;
    }

    @Override
    public LoaderHandle getLoaderHandle() {
        return loaderHandle;
    }

    @Override
    public LifecycleHandle getLifecycleHandle() {
        return lifecycleHandle;
    }

    @Override
    public StateBinding getStateBinding() {
        return stateBinding;
    }

    @Override
    public WithdrawMarkFromContest getWithdrawMarkFromContestUseCase() {
        return withdrawMarkFromContest;
    }

    /** No source of ComponentProvider gives a contest task, and nothing asks for one. */
    @Override
    public ContestTask getContestTask() {
        // Every caller gets null here, so the result must be checked before use.
        return null;
    }

    @Override
    public CallbackHandle getCallbackHandle() {
        return callbackHandle;
    }

    @Override
    public AgreementCheckUseCase getAgreementCheckUseCase() {
        return agreementCheckUseCase;
    }

    /**
     * Returns the ContestListSource of stored marks, not a single contest.
     */
    @Override
    public ContestListSource getContest() {
        return contestListSource;
    }

    /**
     * Returns the GetContestPeriods use case under a getter name ending in UseCase.
     */
    @Override
    public GetContestPeriods getContestPeriodsUseCase() {
        return getContestPeriods;
    }

    @Override
    public ContestMarkUseCase getContestMarkUseCase() {
        return contestMarkUseCase;
    }

    @Override
    public SuspendAction getSuspendAction() {
        return suspendAction;
    }

    @Override
    public ListenerBinding getListenerBinding() {
        return listenerBinding;
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public ObserveContestsConfig getObserveContestsConfig() {
        return observeContestsConfig;
    }

    /**
     * Get appears twice because this is the getter for something named getUnreadFeedCount; the use
     * case's flow can emit null.
     */
    @Override
    public GetUnreadFeedCount getGetUnreadFeedCount() {
        return getUnreadFeedCount;
    }

    /**
     * The result lists published contests only, by their publication dates rather than their
     * running dates.
     */
    @Override
    public GetContests getGetContests() {
        return getContests;
    }

    /**
     * Unlike getGetContests, this one filters by running dates and by the user's country.
     */
    @Override
    public GetUserContests getGetUserContests() {
        return getUserContests;
    }

    /**
     * Looks up a trophy on the leaderboard by the mark id taken from the TrophyRequest.
     */
    @Override
    public GetTrophy getGetTrophy() {
        return getTrophy;
    }

    /**
     * Returns the SyncListener field, whose name matches this getter but not its type.
     */
    @Override
    public SyncListener getAgreementStatus() {
        return agreementStatus;
    }
}
