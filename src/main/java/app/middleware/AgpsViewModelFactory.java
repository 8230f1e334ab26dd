package app.middleware;

import app.agps.FirmwareUpdateLifecycleCallbacks;
import app.agreement2.AgreementStatus;
import app.auth2.RegistryProvider;
import app.clientid.DeviceRegistrar;
import app.contests2.ContestsInteractors;
import app.location2.LocaleHelper;
import app.location2.ResourceProvider;
import app.marks4.SharedMarksChecker;
import app.onboarding.OnboardingRepository;
import app.packages.PackageManager2;
import app.settings2.UserSettings;
import eu.eldenia.app.feature.agps.domain.interactor.GetAGPSPayloadInteractor;
import eu.eldenia.app.feature.agps.domain.interactor.RefreshEPOFileInteractor;
import eu.eldenia.app.feature.map.packages.MapPackagesManager;
import eu.eldenia.core.pushnotifications.PushRegistry;
import maintenance.NetworkAvailabilityTracker;

/**
 * Produces OnboardingMiddleware objects from seventeen providers. The constructor and create()
 * only store the providers. Nothing is asked for a value until get() runs. At that point every
 * provider is queried once, in field order, and the results go to newInstance(). newInstance()
 * calls the OnboardingMiddleware constructor with the same positional order. The annotation turns
 * off every compiler warning for this class, and final stops subclasses from changing how
 * instances are built.
 */
@SuppressWarnings("all")
public final class AgpsViewModelFactory implements dagger.internal.Factory<OnboardingMiddleware> {
  /**
   * Each provider field is written only by the constructor. The declaration order below is also
   * the order in which get() queries the providers and the order in which newInstance() passes the
   * values on.
   */
  public final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  public final javax.inject.Provider<SharedMarksChecker> sharedMarksChecker;

  public final javax.inject.Provider<RefreshEPOFileInteractor> refreshEpoFileInteractor;

  /**
   * Only the provider is held here; the interactor itself is obtained fresh from this provider on
   * each get() call.
   */
  public final javax.inject.Provider<GetAGPSPayloadInteractor> agpsPayloadInteractor;

  public final javax.inject.Provider<FirmwareUpdateLifecycleCallbacks> firmwareCallbacks;

  public final javax.inject.Provider<OnboardingRepository> onboardingRepository;

  public final javax.inject.Provider<PackageManager2> packageManager;

  public final javax.inject.Provider<LocaleHelper> localeHelper;

  public final javax.inject.Provider<UserSettings> userSettings;

  public final javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTracker;

  public final javax.inject.Provider<MapPackagesManager> mapPackagesManager;

  public final javax.inject.Provider<DeviceRegistrar> deviceRegistrar;

  public final javax.inject.Provider<ResourceProvider> resourceProvider;

  public final javax.inject.Provider<AgreementStatus> agreementStatus;

  public final javax.inject.Provider<PushRegistry> pushRegistry;

  public final javax.inject.Provider<ContestsInteractors> contestsInteractors;

  public final javax.inject.Provider<RegistryProvider> registryProvider;

  /**
   * Stores the providers without calling any of them, so building the factory never touches the
   * dependencies and cannot fail because one of them is unavailable. No null check is made, so a
   * null provider only surfaces as a NullPointerException once get() reaches it.
   */
  public AgpsViewModelFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<SharedMarksChecker> sharedMarksChecker,
      javax.inject.Provider<RefreshEPOFileInteractor> refreshEpoFileInteractor,
      javax.inject.Provider<GetAGPSPayloadInteractor> agpsPayloadInteractor,
      javax.inject.Provider<FirmwareUpdateLifecycleCallbacks> firmwareCallbacks,
      javax.inject.Provider<OnboardingRepository> onboardingRepository,
      javax.inject.Provider<PackageManager2> packageManager,
      javax.inject.Provider<LocaleHelper> localeHelper,
      javax.inject.Provider<UserSettings> userSettings,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTracker,
      javax.inject.Provider<MapPackagesManager> mapPackagesManager,
      javax.inject.Provider<DeviceRegistrar> deviceRegistrar,
      javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<AgreementStatus> agreementStatus,
      javax.inject.Provider<PushRegistry> pushRegistry,
      javax.inject.Provider<ContestsInteractors> contestsInteractors,
      javax.inject.Provider<RegistryProvider> registryProvider) {
    // Every final field must be assigned here or the class does not compile. The assignments
    // therefore mirror the parameter list one to one.
    this.coroutineScope = coroutineScope;
    this.sharedMarksChecker = sharedMarksChecker;
    this.refreshEpoFileInteractor = refreshEpoFileInteractor;
    this.agpsPayloadInteractor = agpsPayloadInteractor;
    this.firmwareCallbacks = firmwareCallbacks;
    this.onboardingRepository = onboardingRepository;
    this.packageManager = packageManager;
    this.localeHelper = localeHelper;
    this.userSettings = userSettings;
    this.networkAvailabilityTracker = networkAvailabilityTracker;
    this.mapPackagesManager = mapPackagesManager;
    this.deviceRegistrar = deviceRegistrar;
    this.resourceProvider = resourceProvider;
    this.agreementStatus = agreementStatus;
    this.pushRegistry = pushRegistry;
    this.contestsInteractors = contestsInteractors;
    this.registryProvider = registryProvider;
  }

  /**
   * Returns a new OnboardingMiddleware on every call, because newInstance() always uses new.
   * Whether the dependencies inside are shared between calls depends on each provider, not on this
   * method.
   */
  @Override
public OnboardingMiddleware get() {
    // Java evaluates these arguments left to right, so coroutineScope is requested first and
    // registryProvider last. If any provider throws, the providers after it are not queried and no
    // middleware is built.
    return newInstance(coroutineScope.get(),
        sharedMarksChecker.get(),
        refreshEpoFileInteractor.get(),
        agpsPayloadInteractor.get(),
        firmwareCallbacks.get(),
        onboardingRepository.get(),
        packageManager.get(),
        localeHelper.get(),
        userSettings.get(),
        networkAvailabilityTracker.get(),
        mapPackagesManager.get(),
        deviceRegistrar.get(),
        resourceProvider.get(),
        agreementStatus.get(),
        pushRegistry.get(),
        contestsInteractors.get(),
        registryProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same seventeen providers and does no work
   * beyond wrapping them.
   */
  public static AgpsViewModelFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScope,
      javax.inject.Provider<SharedMarksChecker> sharedMarksChecker,
      javax.inject.Provider<RefreshEPOFileInteractor> refreshEpoFileInteractor,
      javax.inject.Provider<GetAGPSPayloadInteractor> agpsPayloadInteractor,
      javax.inject.Provider<FirmwareUpdateLifecycleCallbacks> firmwareCallbacks,
      javax.inject.Provider<OnboardingRepository> onboardingRepository,
      javax.inject.Provider<PackageManager2> packageManager,
      javax.inject.Provider<LocaleHelper> localeHelper,
      javax.inject.Provider<UserSettings> userSettings,
      javax.inject.Provider<NetworkAvailabilityTracker> networkAvailabilityTracker,
      javax.inject.Provider<MapPackagesManager> mapPackagesManager,
      javax.inject.Provider<DeviceRegistrar> deviceRegistrar,
      javax.inject.Provider<ResourceProvider> resourceProvider,
      javax.inject.Provider<AgreementStatus> agreementStatus,
      javax.inject.Provider<PushRegistry> pushRegistry,
      javax.inject.Provider<ContestsInteractors> contestsInteractors,
      javax.inject.Provider<RegistryProvider> registryProvider) {
    // Passes the providers through unchanged, in the same order as the constructor parameters.
    return new AgpsViewModelFactory(coroutineScope, sharedMarksChecker, refreshEpoFileInteractor, agpsPayloadInteractor, firmwareCallbacks, onboardingRepository, packageManager, localeHelper, userSettings, networkAvailabilityTracker, mapPackagesManager, deviceRegistrar, resourceProvider, agreementStatus, pushRegistry, contestsInteractors, registryProvider);
  }

  /**
   * Builds the middleware from values that are already resolved, so callers holding plain objects
   * can skip providers entirely. Values are forwarded by position, so this parameter list must
   * stay in step with both the OnboardingMiddleware constructor and the argument order in get().
   */
  public static OnboardingMiddleware newInstance(kotlinx.coroutines.CoroutineScope coroutineScope,
      SharedMarksChecker sharedMarksChecker,
      RefreshEPOFileInteractor refreshEpoFileInteractor,
      GetAGPSPayloadInteractor agpsPayloadInteractor,
      FirmwareUpdateLifecycleCallbacks firmwareCallbacks,
      OnboardingRepository onboardingRepository,
      PackageManager2 packageManager,
      LocaleHelper localeHelper,
      UserSettings userSettings,
      NetworkAvailabilityTracker networkAvailabilityTracker,
      MapPackagesManager mapPackagesManager,
      DeviceRegistrar deviceRegistrar,
      ResourceProvider resourceProvider,
      AgreementStatus agreementStatus,
      PushRegistry pushRegistry,
      ContestsInteractors contestsInteractors,
      RegistryProvider registryProvider) {
    // Every call constructs a new OnboardingMiddleware; nothing is cached or reused here.
    return new OnboardingMiddleware(coroutineScope, sharedMarksChecker, refreshEpoFileInteractor, agpsPayloadInteractor, firmwareCallbacks, onboardingRepository, packageManager, localeHelper, userSettings, networkAvailabilityTracker, mapPackagesManager, deviceRegistrar, resourceProvider, agreementStatus, pushRegistry, contestsInteractors, registryProvider);
  }
}
