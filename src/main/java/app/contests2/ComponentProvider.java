package app.contests2;

import app.async.SuspendAction;

/**
 * Builds ContestsInteractorsImpl from thirty-seven dependency sources, one field per constructor
 * parameter of that class. Adding or removing a dependency means changing the fields, the
 * constructor, create, wire and get together, and keeping the new entry at the same position in
 * each.
 */
public final class ComponentProvider implements w7.d_2<ContestsInteractorsImpl> {
  /**
   * Every field is public and final: it is set once in the constructor, can be read from outside,
   * and is never reassigned.
   */
  public final qp.a_2<SessionComponent> sessionComponentProvider;

  public final qp.a_2<ProducerHandle> producerHandleProvider;

  public final qp.a_2<ContextHandle> contextHandleProvider;

  public final qp.a_2<SettingsHandle> settingsHandleProvider;

  public final qp.a_2<ScopedRegistry> scopedRegistryProvider;

  public final qp.a_2<ValidatorBinding> validatorBindingProvider;

  public final qp.a_2<ContestIdHandler> contestIdHandlerProvider;

  /**
   * The type is this package's ViewBinding2 interface; only the field and parameter names drop the
   * 2.
   */
  public final qp.a_2<ViewBinding2> viewBindingProvider;

  public final qp.a_2<ReaderBinding> readerBindingProvider;

  public final qp.a_2<GetContestCountryCategories> getContestCountryCategoriesProvider;

  public final qp.a_2<GetContestPeriods> getContestPeriodsProvider;

  public final qp.a_2<DetailHandle> detailHandleProvider;

  public final qp.a_2<ContestListSource> contestListSourceProvider;

  public final qp.a_2<CallbackHandle> callbackHandleProvider;

  public final qp.a_2<LifecycleHandle> lifecycleHandleProvider;

  public final qp.a_2<ProcessorBinding> processorBindingProvider;

  public final qp.a_2<TemperatureUnit> temperatureUnitProvider;

  public final qp.a_2<ModelBinding> modelBindingProvider;

  public final qp.a_2<ListenerBinding> listenerBindingProvider;

  public final qp.a_2<StateBinding> stateBindingProvider;

  public final qp.a_2<ContestAvailabilityHandler> contestAvailabilityHandlerProvider;

  public final qp.a_2<EventHandle> eventHandleProvider;

  public final qp.a_2<ServiceBinding> serviceBindingProvider;

  /**
   * SuspendAction is the one dependency type imported from app.async; every other type here
   * resolves from this package, since nothing else is imported.
   */
  public final qp.a_2<SuspendAction> suspendActionProvider;

  public final qp.a_2<AgreementCheckUseCase> agreementCheckUseCaseProvider;

  public final qp.a_2<ContestMarkUseCase> contestMarkUseCaseProvider;

  public final qp.a_2<AppComponent> appComponentProvider;

  public final qp.a_2<WithdrawMarkFromContest> withdrawMarkFromContestProvider;

  public final qp.a_2<ContestSyncUseCase> contestSyncUseCaseProvider;

  public final qp.a_2<ObserverBinding> observerBindingProvider;

  public final qp.a_2<ScopedBinding> scopedBindingProvider;

  public final qp.a_2<LoaderHandle> loaderHandleProvider;

  public final qp.a_2<RetryHandle> retryHandleProvider;

  public final qp.a_2<MarksRepositoryContract> marksRepositoryContractProvider;

  public final qp.a_2<ContestNamesUseCase> contestNamesUseCaseProvider;

  public final qp.a_2<ContestAgreementsUseCase> contestAgreementsUseCaseProvider;

  public final qp.a_2<MonitorBinding> monitorBindingProvider;

  /**
   * Stores the sources as given, with no null check. A null source fails with a
   * NullPointerException only when get is later called on this object, not here.
   */
  public ComponentProvider(qp.a_2<SessionComponent> sessionComponentProvider, qp.a_2<ProducerHandle> producerHandleProvider,
      qp.a_2<ContextHandle> contextHandleProvider, qp.a_2<SettingsHandle> settingsHandleProvider,
      qp.a_2<ScopedRegistry> scopedRegistryProvider, qp.a_2<ValidatorBinding> validatorBindingProvider,
      qp.a_2<ContestIdHandler> contestIdHandlerProvider, qp.a_2<ViewBinding2> viewBindingProvider,
      qp.a_2<ReaderBinding> readerBindingProvider, qp.a_2<GetContestCountryCategories> getContestCountryCategoriesProvider,
      qp.a_2<GetContestPeriods> getContestPeriodsProvider, qp.a_2<DetailHandle> detailHandleProvider,
      qp.a_2<ContestListSource> contestListSourceProvider, qp.a_2<CallbackHandle> callbackHandleProvider,
      qp.a_2<LifecycleHandle> lifecycleHandleProvider, qp.a_2<ProcessorBinding> processorBindingProvider,
      qp.a_2<TemperatureUnit> temperatureUnitProvider, qp.a_2<ModelBinding> modelBindingProvider,
      qp.a_2<ListenerBinding> listenerBindingProvider, qp.a_2<StateBinding> stateBindingProvider,
      qp.a_2<ContestAvailabilityHandler> contestAvailabilityHandlerProvider, qp.a_2<EventHandle> eventHandleProvider,
      qp.a_2<ServiceBinding> serviceBindingProvider, qp.a_2<SuspendAction> suspendActionProvider,
      qp.a_2<AgreementCheckUseCase> agreementCheckUseCaseProvider, qp.a_2<ContestMarkUseCase> contestMarkUseCaseProvider,
      qp.a_2<AppComponent> appComponentProvider, qp.a_2<WithdrawMarkFromContest> withdrawMarkFromContestProvider,
      qp.a_2<ContestSyncUseCase> contestSyncUseCaseProvider, qp.a_2<ObserverBinding> observerBindingProvider,
      qp.a_2<ScopedBinding> scopedBindingProvider, qp.a_2<LoaderHandle> loaderHandleProvider,
      qp.a_2<RetryHandle> retryHandleProvider, qp.a_2<MarksRepositoryContract> marksRepositoryContractProvider,
      qp.a_2<ContestNamesUseCase> contestNamesUseCaseProvider,
      qp.a_2<ContestAgreementsUseCase> contestAgreementsUseCaseProvider, qp.a_2<MonitorBinding> monitorBindingProvider) {
    // Each parameter has its own type argument, so a swapped argument at a call site fails to
    // compile instead of wiring the wrong dependency.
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
  }

  /**
   * Static counterpart of the constructor. It caches nothing, so each call returns a separate
   * ComponentProvider over the same sources.
   */
  public static ComponentProvider create(qp.a_2<SessionComponent> sessionComponentProvider,
      qp.a_2<ProducerHandle> producerHandleProvider, qp.a_2<ContextHandle> contextHandleProvider,
      qp.a_2<SettingsHandle> settingsHandleProvider, qp.a_2<ScopedRegistry> scopedRegistryProvider,
      qp.a_2<ValidatorBinding> validatorBindingProvider, qp.a_2<ContestIdHandler> contestIdHandlerProvider,
      qp.a_2<ViewBinding2> viewBindingProvider, qp.a_2<ReaderBinding> readerBindingProvider,
      qp.a_2<GetContestCountryCategories> getContestCountryCategoriesProvider, qp.a_2<GetContestPeriods> getContestPeriodsProvider,
      qp.a_2<DetailHandle> detailHandleProvider, qp.a_2<ContestListSource> contestListSourceProvider,
      qp.a_2<CallbackHandle> callbackHandleProvider, qp.a_2<LifecycleHandle> lifecycleHandleProvider,
      qp.a_2<ProcessorBinding> processorBindingProvider, qp.a_2<TemperatureUnit> temperatureUnitProvider,
      qp.a_2<ModelBinding> modelBindingProvider, qp.a_2<ListenerBinding> listenerBindingProvider,
      qp.a_2<StateBinding> stateBindingProvider, qp.a_2<ContestAvailabilityHandler> contestAvailabilityHandlerProvider,
      qp.a_2<EventHandle> eventHandleProvider, qp.a_2<ServiceBinding> serviceBindingProvider,
      qp.a_2<SuspendAction> suspendActionProvider, qp.a_2<AgreementCheckUseCase> agreementCheckUseCaseProvider,
      qp.a_2<ContestMarkUseCase> contestMarkUseCaseProvider, qp.a_2<AppComponent> appComponentProvider,
      qp.a_2<WithdrawMarkFromContest> withdrawMarkFromContestProvider,
      qp.a_2<ContestSyncUseCase> contestSyncUseCaseProvider, qp.a_2<ObserverBinding> observerBindingProvider,
      qp.a_2<ScopedBinding> scopedBindingProvider, qp.a_2<LoaderHandle> loaderHandleProvider,
      qp.a_2<RetryHandle> retryHandleProvider, qp.a_2<MarksRepositoryContract> marksRepositoryContractProvider,
      qp.a_2<ContestNamesUseCase> contestNamesUseCaseProvider,
      qp.a_2<ContestAgreementsUseCase> contestAgreementsUseCaseProvider, qp.a_2<MonitorBinding> monitorBindingProvider) {
    return new ComponentProvider(sessionComponentProvider, producerHandleProvider, contextHandleProvider, settingsHandleProvider, scopedRegistryProvider, validatorBindingProvider, contestIdHandlerProvider, viewBindingProvider, readerBindingProvider, getContestCountryCategoriesProvider, getContestPeriodsProvider, detailHandleProvider, contestListSourceProvider, callbackHandleProvider, lifecycleHandleProvider, processorBindingProvider, temperatureUnitProvider, modelBindingProvider, listenerBindingProvider, stateBindingProvider, contestAvailabilityHandlerProvider, eventHandleProvider, serviceBindingProvider, suspendActionProvider, agreementCheckUseCaseProvider, contestMarkUseCaseProvider, appComponentProvider, withdrawMarkFromContestProvider, contestSyncUseCaseProvider, observerBindingProvider, scopedBindingProvider, loaderHandleProvider, retryHandleProvider, marksRepositoryContractProvider, contestNamesUseCaseProvider, contestAgreementsUseCaseProvider, monitorBindingProvider);
  }

  /**
   * Builds the impl from ready values without any source, for callers that already hold every
   * dependency. The values pass through unchecked, so a null reaches the ContestsInteractorsImpl
   * constructor as is.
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
      ContestAgreementsUseCase contestAgreementsUseCase, MonitorBinding monitorBinding) {
    // Argument order must match the ContestsInteractorsImpl constructor exactly, since everything
    // is passed by position.
    return new ContestsInteractorsImpl(sessionComponent, producerHandle, contextHandle, settingsHandle, scopedRegistry, validatorBinding, contestIdHandler, viewBinding, readerBinding, getContestCountryCategories, getContestPeriods, detailHandle, contestListSource, callbackHandle, lifecycleHandle, processorBinding, temperatureUnit, modelBinding, listenerBinding, stateBinding, contestAvailabilityHandler, eventHandle, serviceBinding, suspendAction, agreementCheckUseCase, contestMarkUseCase, appComponent, withdrawMarkFromContest, contestSyncUseCase, observerBinding, scopedBinding, loaderHandle, retryHandle, marksRepositoryContract, contestNamesUseCase, contestAgreementsUseCase, monitorBinding);
  }

  /**
   * Returns a new ContestsInteractorsImpl on every call. Whether the dependencies inside are
   * shared between calls depends on what each source's get returns.
   */
  @Override
  public ContestsInteractorsImpl get() {
    // Each source is asked exactly once per call, in field order. Java evaluates arguments left to
    // right, so if one get throws, the sources after it are not asked and no instance is built.
    return wire(sessionComponentProvider.get(), producerHandleProvider.get(), contextHandleProvider.get(), settingsHandleProvider.get(), scopedRegistryProvider.get(), validatorBindingProvider.get(), contestIdHandlerProvider.get(), viewBindingProvider.get(), readerBindingProvider.get(), getContestCountryCategoriesProvider.get(), getContestPeriodsProvider.get(), detailHandleProvider.get(), contestListSourceProvider.get(), callbackHandleProvider.get(), lifecycleHandleProvider.get(), processorBindingProvider.get(), temperatureUnitProvider.get(), modelBindingProvider.get(), listenerBindingProvider.get(), stateBindingProvider.get(), contestAvailabilityHandlerProvider.get(), eventHandleProvider.get(), serviceBindingProvider.get(), suspendActionProvider.get(), agreementCheckUseCaseProvider.get(), contestMarkUseCaseProvider.get(), appComponentProvider.get(), withdrawMarkFromContestProvider.get(), contestSyncUseCaseProvider.get(), observerBindingProvider.get(), scopedBindingProvider.get(), loaderHandleProvider.get(), retryHandleProvider.get(), marksRepositoryContractProvider.get(), contestNamesUseCaseProvider.get(), contestAgreementsUseCaseProvider.get(), monitorBindingProvider.get());
  }
}
