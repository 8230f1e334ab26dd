/*
 * Wires ContestsInteractorsImpl out of 43 providers. The constructor and create only store the
 * providers, and nothing is resolved until get. get calls each provider's get from left to right
 * and hands the 43 results to wire, whose single constructor call builds a new
 * ContestsInteractorsImpl. Because resolution happens on every get, a provider that throws stops
 * the build before any object is made, and each result reflects whatever its source returns at
 * that moment.
 */
package app.contests2;

import app.async.SuspendAction;
import app.contests.ContestListSource;

/**
 * Builds ContestsInteractorsImpl from forty-one dependency sources, one field per constructor
 * parameter of that class. Adding or removing a dependency means changing the fields, the
 * constructor, create, wire and get together, and keeping the new entry at the same position in
 * each.
 */
public final class ComponentProvider implements dagger.internal.Factory<ContestsInteractorsImpl> {
  /**
   * Position 1 of 43: every parameter list and argument list in this class starts with the session
   * component.
   */
  public final javax.inject.Provider<SessionComponent> sessionComponentProvider;

  /**
   * Position 2. ProducerHandle is a SuspendInvocable subtype with no members of its own, so only
   * its type tells it apart from the other handles.
   */
  public final javax.inject.Provider<ProducerHandle> producerHandleProvider;

  /**
   * Position 3. ReceiverProvider also takes a Provider<ContextHandle>, so a change to that type
   * reaches both factories.
   */
  public final javax.inject.Provider<ContextHandle> contextHandleProvider;

  public final javax.inject.Provider<SettingsHandle> settingsHandleProvider;

  public final javax.inject.Provider<ScopedRegistry> scopedRegistryProvider;

  /**
   * Position 6. ValidatorBinding maps a ContestId to Result<ContestDatabaseEntity> through
   * ContinuationInvocable.
   */
  public final javax.inject.Provider<ValidatorBinding> validatorBindingProvider;

  public final javax.inject.Provider<ContestIdHandler> contestIdHandlerProvider;

  /**
   * Position 8. The field and parameter names drop the 2 from the type name ViewBinding2; the
   * type, not the name, decides what gets injected.
   */
  public final javax.inject.Provider<ViewBinding2> viewBindingProvider;

  public final javax.inject.Provider<ReaderBinding> readerBindingProvider;

  public final javax.inject.Provider<GetContestCountryCategories> getContestCountryCategoriesProvider;

  public final javax.inject.Provider<GetContestPeriods> getContestPeriodsProvider;

  public final javax.inject.Provider<DetailHandle> detailHandleProvider;

  public final javax.inject.Provider<ContestListSource> contestListSourceProvider;

  /**
   * Position 14. CallbackHandle redeclares invoke(Continuation) with an Object result, so the
   * value it produces is not type-checked.
   */
  public final javax.inject.Provider<CallbackHandle> callbackHandleProvider;

  public final javax.inject.Provider<LifecycleHandle> lifecycleHandleProvider;

  public final javax.inject.Provider<ProcessorBinding> processorBindingProvider;

  /**
   * Position 17, between processorBinding and modelBinding; the same slot is used in create, wire
   * and get.
   */
  public final javax.inject.Provider<TemperatureUnit> temperatureUnitProvider;

  public final javax.inject.Provider<ModelBinding> modelBindingProvider;

  public final javax.inject.Provider<ListenerBinding> listenerBindingProvider;

  public final javax.inject.Provider<StateBinding> stateBindingProvider;

  public final javax.inject.Provider<ContestAvailabilityHandler> contestAvailabilityHandlerProvider;

  /**
   * Position 22. EventHandle, like LifecycleHandle and LoaderHandle, is a SuspendInvocable subtype
   * with no members of its own.
   */
  public final javax.inject.Provider<EventHandle> eventHandleProvider;

  public final javax.inject.Provider<ServiceBinding> serviceBindingProvider;

  /**
   * SuspendAction is the one dependency type imported from app.async and ContestListSource the
   * one from app.contests; every other type here resolves from this package.
   */
  public final javax.inject.Provider<SuspendAction> suspendActionProvider;

  /**
   * Position 25. Agreement checks come in here, separately from agreementStatusProvider at
   * position 43, which has a different type.
   */
  public final javax.inject.Provider<AgreementCheckUseCase> agreementCheckUseCaseProvider;

  public final javax.inject.Provider<ContestMarkUseCase> contestMarkUseCaseProvider;

  public final javax.inject.Provider<AppComponent> appComponentProvider;

  public final javax.inject.Provider<WithdrawMarkFromContest> withdrawMarkFromContestProvider;

  public final javax.inject.Provider<ContestSyncUseCase> contestSyncUseCaseProvider;

  /**
   * Position 30. ObserverBinding extends ContinuationInvocable raw, so its type arguments are
   * erased; ScopedBinding at position 31 does the same.
   */
  public final javax.inject.Provider<ObserverBinding> observerBindingProvider;

  public final javax.inject.Provider<ScopedBinding> scopedBindingProvider;

  public final javax.inject.Provider<LoaderHandle> loaderHandleProvider;

  public final javax.inject.Provider<RetryHandle> retryHandleProvider;

  public final javax.inject.Provider<MarksRepositoryContract> marksRepositoryContractProvider;

  public final javax.inject.Provider<ContestNamesUseCase> contestNamesUseCaseProvider;

  public final javax.inject.Provider<ContestAgreementsUseCase> contestAgreementsUseCaseProvider;

  /**
   * Position 37. MonitorBinding takes a Trophy and yields Result<Trophy>.
   */
  public final javax.inject.Provider<MonitorBinding> monitorBindingProvider;

  public final javax.inject.Provider<ObserveContestsConfig> observeContestsConfigProvider;

  /**
   * Position 39. The type asked for here is GetUnreadFeedCount, not the GetUnreadFeedCountUseCase
   * that BuilderProvider builds.
   */
  public final javax.inject.Provider<GetUnreadFeedCount> getUnreadFeedCountProvider;

  public final javax.inject.Provider<GetContests> getContestsProvider;

  public final javax.inject.Provider<GetUserContests> getUserContestsProvider;

  /**
   * Position 42, the last one before agreementStatusProvider.
   */
  public final javax.inject.Provider<GetTrophy> getTrophyProvider;

  /**
   * Position 43, the last. Despite its name, this provider yields app.auth2.SyncListener, written
   * fully qualified; other factories in this package use the name agreementStatusProvider for
   * AgreementStatus.
   */
  public final javax.inject.Provider<app.auth2.SyncListener> agreementStatusProvider;

  /**
   * Takes the 43 providers in slot order and only stores them; no provider is called here. A null
   * provider is accepted at this point and fails later, at get, with a NullPointerException.
   */
  public ComponentProvider(javax.inject.Provider<SessionComponent> sessionComponentProvider, javax.inject.Provider<ProducerHandle> producerHandleProvider,
      javax.inject.Provider<ContextHandle> contextHandleProvider, javax.inject.Provider<SettingsHandle> settingsHandleProvider,
      javax.inject.Provider<ScopedRegistry> scopedRegistryProvider, javax.inject.Provider<ValidatorBinding> validatorBindingProvider,
      javax.inject.Provider<ContestIdHandler> contestIdHandlerProvider, javax.inject.Provider<ViewBinding2> viewBindingProvider,
      javax.inject.Provider<ReaderBinding> readerBindingProvider, javax.inject.Provider<GetContestCountryCategories> getContestCountryCategoriesProvider,
      javax.inject.Provider<GetContestPeriods> getContestPeriodsProvider, javax.inject.Provider<DetailHandle> detailHandleProvider,
      javax.inject.Provider<ContestListSource> contestListSourceProvider, javax.inject.Provider<CallbackHandle> callbackHandleProvider,
      javax.inject.Provider<LifecycleHandle> lifecycleHandleProvider, javax.inject.Provider<ProcessorBinding> processorBindingProvider,
      javax.inject.Provider<TemperatureUnit> temperatureUnitProvider, javax.inject.Provider<ModelBinding> modelBindingProvider,
      javax.inject.Provider<ListenerBinding> listenerBindingProvider, javax.inject.Provider<StateBinding> stateBindingProvider,
      javax.inject.Provider<ContestAvailabilityHandler> contestAvailabilityHandlerProvider, javax.inject.Provider<EventHandle> eventHandleProvider,
      javax.inject.Provider<ServiceBinding> serviceBindingProvider, javax.inject.Provider<SuspendAction> suspendActionProvider,
      javax.inject.Provider<AgreementCheckUseCase> agreementCheckUseCaseProvider, javax.inject.Provider<ContestMarkUseCase> contestMarkUseCaseProvider,
      javax.inject.Provider<AppComponent> appComponentProvider, javax.inject.Provider<WithdrawMarkFromContest> withdrawMarkFromContestProvider,
      javax.inject.Provider<ContestSyncUseCase> contestSyncUseCaseProvider, javax.inject.Provider<ObserverBinding> observerBindingProvider,
      javax.inject.Provider<ScopedBinding> scopedBindingProvider, javax.inject.Provider<LoaderHandle> loaderHandleProvider,
      javax.inject.Provider<RetryHandle> retryHandleProvider, javax.inject.Provider<MarksRepositoryContract> marksRepositoryContractProvider,
      javax.inject.Provider<ContestNamesUseCase> contestNamesUseCaseProvider,
      javax.inject.Provider<ContestAgreementsUseCase> contestAgreementsUseCaseProvider, javax.inject.Provider<MonitorBinding> monitorBindingProvider,
      javax.inject.Provider<ObserveContestsConfig> observeContestsConfigProvider, javax.inject.Provider<GetUnreadFeedCount> getUnreadFeedCountProvider, javax.inject.Provider<GetContests> getContestsProvider, javax.inject.Provider<GetUserContests> getUserContestsProvider,
      javax.inject.Provider<GetTrophy> getTrophyProvider,
      javax.inject.Provider<app.auth2.SyncListener> agreementStatusProvider) {
    // Each assignment fills the public final field of the same name once; being final, the fields
    // cannot be reassigned after construction.
    this.sessionComponentProvider = sessionComponentProvider;
    this.producerHandleProvider = producerHandleProvider;
    this.contextHandleProvider = contextHandleProvider;
    this.settingsHandleProvider = settingsHandleProvider;
    this.scopedRegistryProvider = scopedRegistryProvider;
    this.validatorBindingProvider = validatorBindingProvider;
    this.contestIdHandlerProvider = contestIdHandlerProvider;
    this.viewBindingProvider = viewBindingProvider;
    this.readerBindingProvider = readerBindingProvider;
    this.getContestCountryCategoriesProvider = getContestCountryCategoriesProvider;
    this.getContestPeriodsProvider = getContestPeriodsProvider;
    this.detailHandleProvider = detailHandleProvider;
    this.contestListSourceProvider = contestListSourceProvider;
    this.callbackHandleProvider = callbackHandleProvider;
    this.lifecycleHandleProvider = lifecycleHandleProvider;
    this.processorBindingProvider = processorBindingProvider;
    this.temperatureUnitProvider = temperatureUnitProvider;
    this.modelBindingProvider = modelBindingProvider;
    this.listenerBindingProvider = listenerBindingProvider;
    this.stateBindingProvider = stateBindingProvider;
    this.contestAvailabilityHandlerProvider = contestAvailabilityHandlerProvider;
    this.eventHandleProvider = eventHandleProvider;
    this.serviceBindingProvider = serviceBindingProvider;
    this.suspendActionProvider = suspendActionProvider;
    this.agreementCheckUseCaseProvider = agreementCheckUseCaseProvider;
    this.contestMarkUseCaseProvider = contestMarkUseCaseProvider;
    this.appComponentProvider = appComponentProvider;
    this.withdrawMarkFromContestProvider = withdrawMarkFromContestProvider;
    this.contestSyncUseCaseProvider = contestSyncUseCaseProvider;
    this.observerBindingProvider = observerBindingProvider;
    this.scopedBindingProvider = scopedBindingProvider;
    this.loaderHandleProvider = loaderHandleProvider;
    this.retryHandleProvider = retryHandleProvider;
    this.marksRepositoryContractProvider = marksRepositoryContractProvider;
    this.contestNamesUseCaseProvider = contestNamesUseCaseProvider;
    this.contestAgreementsUseCaseProvider = contestAgreementsUseCaseProvider;
    this.monitorBindingProvider = monitorBindingProvider;
    this.observeContestsConfigProvider = observeContestsConfigProvider;
    this.getUnreadFeedCountProvider = getUnreadFeedCountProvider;
    this.getContestsProvider = getContestsProvider;
    this.getUserContestsProvider = getUserContestsProvider;
    this.getTrophyProvider = getTrophyProvider;
    this.agreementStatusProvider = agreementStatusProvider;
  }

  /**
   * Static twin of the constructor, with the same 43 parameters in the same order; it adds no
   * checks and no caching.
   */
  public static ComponentProvider create(javax.inject.Provider<SessionComponent> sessionComponentProvider,
      javax.inject.Provider<ProducerHandle> producerHandleProvider, javax.inject.Provider<ContextHandle> contextHandleProvider,
      javax.inject.Provider<SettingsHandle> settingsHandleProvider, javax.inject.Provider<ScopedRegistry> scopedRegistryProvider,
      javax.inject.Provider<ValidatorBinding> validatorBindingProvider, javax.inject.Provider<ContestIdHandler> contestIdHandlerProvider,
      javax.inject.Provider<ViewBinding2> viewBindingProvider, javax.inject.Provider<ReaderBinding> readerBindingProvider,
      javax.inject.Provider<GetContestCountryCategories> getContestCountryCategoriesProvider, javax.inject.Provider<GetContestPeriods> getContestPeriodsProvider,
      javax.inject.Provider<DetailHandle> detailHandleProvider, javax.inject.Provider<ContestListSource> contestListSourceProvider,
      javax.inject.Provider<CallbackHandle> callbackHandleProvider, javax.inject.Provider<LifecycleHandle> lifecycleHandleProvider,
      javax.inject.Provider<ProcessorBinding> processorBindingProvider, javax.inject.Provider<TemperatureUnit> temperatureUnitProvider,
      javax.inject.Provider<ModelBinding> modelBindingProvider, javax.inject.Provider<ListenerBinding> listenerBindingProvider,
      javax.inject.Provider<StateBinding> stateBindingProvider, javax.inject.Provider<ContestAvailabilityHandler> contestAvailabilityHandlerProvider,
      javax.inject.Provider<EventHandle> eventHandleProvider, javax.inject.Provider<ServiceBinding> serviceBindingProvider,
      javax.inject.Provider<SuspendAction> suspendActionProvider, javax.inject.Provider<AgreementCheckUseCase> agreementCheckUseCaseProvider,
      javax.inject.Provider<ContestMarkUseCase> contestMarkUseCaseProvider, javax.inject.Provider<AppComponent> appComponentProvider,
      javax.inject.Provider<WithdrawMarkFromContest> withdrawMarkFromContestProvider,
      javax.inject.Provider<ContestSyncUseCase> contestSyncUseCaseProvider, javax.inject.Provider<ObserverBinding> observerBindingProvider,
      javax.inject.Provider<ScopedBinding> scopedBindingProvider, javax.inject.Provider<LoaderHandle> loaderHandleProvider,
      javax.inject.Provider<RetryHandle> retryHandleProvider, javax.inject.Provider<MarksRepositoryContract> marksRepositoryContractProvider,
      javax.inject.Provider<ContestNamesUseCase> contestNamesUseCaseProvider,
      javax.inject.Provider<ContestAgreementsUseCase> contestAgreementsUseCaseProvider, javax.inject.Provider<MonitorBinding> monitorBindingProvider,
      javax.inject.Provider<ObserveContestsConfig> observeContestsConfigProvider, javax.inject.Provider<GetUnreadFeedCount> getUnreadFeedCountProvider, javax.inject.Provider<GetContests> getContestsProvider, javax.inject.Provider<GetUserContests> getUserContestsProvider,
      javax.inject.Provider<GetTrophy> getTrophyProvider,
      javax.inject.Provider<app.auth2.SyncListener> agreementStatusProvider) {
    // Forwards all 43 arguments by position. The compiler catches a swapped pair only when their
    // two types are not assignable to each other.
    return new ComponentProvider(sessionComponentProvider, producerHandleProvider, contextHandleProvider, settingsHandleProvider, scopedRegistryProvider, validatorBindingProvider, contestIdHandlerProvider, viewBindingProvider, readerBindingProvider, getContestCountryCategoriesProvider, getContestPeriodsProvider, detailHandleProvider, contestListSourceProvider, callbackHandleProvider, lifecycleHandleProvider, processorBindingProvider, temperatureUnitProvider, modelBindingProvider, listenerBindingProvider, stateBindingProvider, contestAvailabilityHandlerProvider, eventHandleProvider, serviceBindingProvider, suspendActionProvider, agreementCheckUseCaseProvider, contestMarkUseCaseProvider, appComponentProvider, withdrawMarkFromContestProvider, contestSyncUseCaseProvider, observerBindingProvider, scopedBindingProvider, loaderHandleProvider, retryHandleProvider, marksRepositoryContractProvider, contestNamesUseCaseProvider, contestAgreementsUseCaseProvider, monitorBindingProvider, observeContestsConfigProvider, getUnreadFeedCountProvider, getContestsProvider, getUserContestsProvider, getTrophyProvider, agreementStatusProvider);
  }

  /**
   * Builds directly from values that are already resolved, with no providers involved, so code
   * outside the injection graph can assemble a ContestsInteractorsImpl. The parameter viewBinding
   * has type ViewBinding2, and the parameter agreementStatus has type SyncListener.
   */
  public static ContestsInteractorsImpl wire(SessionComponent sessionComponent, ProducerHandle producerHandle,
      ContextHandle contextHandle, SettingsHandle settingsHandle, ScopedRegistry scopedRegistry,
      ValidatorBinding validatorBinding, ContestIdHandler contestIdHandler, ViewBinding2 viewBinding,
      ReaderBinding readerBinding, GetContestCountryCategories getContestCountryCategories, GetContestPeriods getContestPeriods,
      DetailHandle detailHandle, ContestListSource contestListSource, CallbackHandle callbackHandle,
      LifecycleHandle lifecycleHandle, ProcessorBinding processorBinding, TemperatureUnit temperatureUnit,
      ModelBinding modelBinding, ListenerBinding listenerBinding, StateBinding stateBinding,
      ContestAvailabilityHandler contestAvailabilityHandler, EventHandle eventHandle, ServiceBinding serviceBinding,
      SuspendAction suspendAction, AgreementCheckUseCase agreementCheckUseCase, ContestMarkUseCase contestMarkUseCase,
      AppComponent appComponent, WithdrawMarkFromContest withdrawMarkFromContest,
      ContestSyncUseCase contestSyncUseCase, ObserverBinding observerBinding,
      ScopedBinding scopedBinding, LoaderHandle loaderHandle, RetryHandle retryHandle,
      MarksRepositoryContract marksRepositoryContract, ContestNamesUseCase contestNamesUseCase,
      ContestAgreementsUseCase contestAgreementsUseCase, MonitorBinding monitorBinding,
      ObserveContestsConfig observeContestsConfig, GetUnreadFeedCount getUnreadFeedCount, GetContests getContests, GetUserContests getUserContests,
      GetTrophy getTrophy, app.auth2.SyncListener agreementStatus) {
    // A single constructor call: every call to wire returns a new ContestsInteractorsImpl,
    // whatever the arguments.
    return new ContestsInteractorsImpl(sessionComponent, producerHandle, contextHandle, settingsHandle, scopedRegistry, validatorBinding, contestIdHandler, viewBinding, readerBinding, getContestCountryCategories, getContestPeriods, detailHandle, contestListSource, callbackHandle, lifecycleHandle, processorBinding, temperatureUnit, modelBinding, listenerBinding, stateBinding, contestAvailabilityHandler, eventHandle, serviceBinding, suspendAction, agreementCheckUseCase, contestMarkUseCase, appComponent, withdrawMarkFromContest, contestSyncUseCase, observerBinding, scopedBinding, loaderHandle, retryHandle, marksRepositoryContract, contestNamesUseCase, contestAgreementsUseCase, monitorBinding, observeContestsConfig, getUnreadFeedCount, getContests, getUserContests, getTrophy, agreementStatus);
  }

  /**
   * Resolves all sources on every call, so this factory caches no instance; any reuse comes from
   * the providers themselves.
   */
  @Override
  public ContestsInteractorsImpl get() {
    // Java evaluates these arguments left to right, so sessionComponentProvider is asked first and
    // agreementStatusProvider last. If one of them throws, the later providers are not called and
    // wire is never reached.
    return wire(sessionComponentProvider.get(), producerHandleProvider.get(), contextHandleProvider.get(), settingsHandleProvider.get(), scopedRegistryProvider.get(), validatorBindingProvider.get(), contestIdHandlerProvider.get(), viewBindingProvider.get(), readerBindingProvider.get(), getContestCountryCategoriesProvider.get(), getContestPeriodsProvider.get(), detailHandleProvider.get(), contestListSourceProvider.get(), callbackHandleProvider.get(), lifecycleHandleProvider.get(), processorBindingProvider.get(), temperatureUnitProvider.get(), modelBindingProvider.get(), listenerBindingProvider.get(), stateBindingProvider.get(), contestAvailabilityHandlerProvider.get(), eventHandleProvider.get(), serviceBindingProvider.get(), suspendActionProvider.get(), agreementCheckUseCaseProvider.get(), contestMarkUseCaseProvider.get(), appComponentProvider.get(), withdrawMarkFromContestProvider.get(), contestSyncUseCaseProvider.get(), observerBindingProvider.get(), scopedBindingProvider.get(), loaderHandleProvider.get(), retryHandleProvider.get(), marksRepositoryContractProvider.get(), contestNamesUseCaseProvider.get(), contestAgreementsUseCaseProvider.get(), monitorBindingProvider.get(), observeContestsConfigProvider.get(), getUnreadFeedCountProvider.get(), getContestsProvider.get(), getUserContestsProvider.get(), getTrophyProvider.get(), agreementStatusProvider.get());
  }
}
