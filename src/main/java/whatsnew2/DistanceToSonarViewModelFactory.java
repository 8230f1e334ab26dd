/*
 * Builds a ScanMapViewModel from fifty-nine dependency providers held by this factory. A call to
 * get() asks every provider for its value in field order, casts each raw result to the type that
 * newInstance declares for that slot, and hands them all to the ScanMapViewModel constructor, so
 * each call yields a new view model. Field names do not describe the values they supply: the link
 * between a provider and a constructor argument is purely positional, as in sonarSettings
 * supplying the TripFactory in slot two. create is a static alternative to the constructor and
 * keeps the same parameter order.
 */
package whatsnew2;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import app.factory3.CastingRadiusMapper;
import app.factory3.UnitConverter;
import app.files2.PhotoFileManager;
import app.history.FavoriteStore;
import app.injection.ItemLoader;
import app.location.LocationResolver;
import app.location5.LocationSource;
import app.elevation.ElevationSource;
import app.middleware.AgpsRouteFactory;
import app.middleware.BathymetryFactory;
import app.middleware.BeaconState;
import app.middleware.CatchStore;
import app.middleware.ChartFactory;
import app.middleware.DepthOverlayFactory;
import app.middleware.DepthProfile;
import app.middleware.FeatureComponentA;
import app.middleware.FeatureComponentB;
import app.middleware.FeatureComponentC;
import app.middleware.FeatureComponentD;
import app.middleware.FeatureComponentE;
import app.middleware.FeatureComponentF;
import app.middleware.FeatureComponentG;
import app.middleware.FeatureComponentH;
import app.middleware.FeatureComponentI;
import app.middleware.FishCatchRecord;
import app.middleware.FishingFactory;
import app.middleware.LakeListFactory;
import app.middleware.LakeMiddlewareFactory;
import app.middleware.MapCacheFactory;
import app.middleware.MapLayerDetailFactory;
import app.middleware.MapStyleFactory;
import app.middleware.Middleware;
import app.middleware.MiddlewareProvider;
import app.middleware.NavigationMiddlewareFactory;
import app.middleware.NetworkAvailabilityMiddlewareFactory;
import app.middleware.NotificationMiddlewareFactory;
import app.middleware.OfflineMapFactory;
import app.middleware.ReportDetailFactory;
import app.middleware.ScreenFactory;
import app.middleware.SettingsFactory;
import app.middleware.SonarHistory;
import app.middleware.SonarOverlay;
import app.middleware.SonarRouteFactory;
import app.middleware.SonarViewFactory;
import app.middleware.TelemetryFactory;
import app.middleware.TripFactory;
import app.middleware.WeatherDetailFactory;
import app.mapsettings3.Positioned;
import app.mapsettings3.PositionedV;
import app.permissions.ConsentFlow;
import javax.inject.Provider;
import analytics.AnalyticsService;
import casting.LabelSource;
import map.elements.MapElementFactory;
import sonar.repository.DepthSampleRepository;
import ui.units.DistanceFormatter;
import ui.units.SpeedFormatter;
import eu.eldenia.app.feature.distancetosonar.presentation.DistanceToSonarViewStateMapper;

public final class DistanceToSonarViewModelFactory implements Factory<ScanMapViewModel> {
    /**
     * Must yield a CoroutineScope, the first view-model argument; sonarProfile supplies the other
     * CoroutineScope in slot forty-five.
     */
    public final Provider sonarSession;

    /**
     * Must yield the TripFactory passed second, whatever the field name suggests.
     */
    public final Provider sonarSettings;

    /**
     * Must yield the BathymetryFactory passed third to the view model.
     */
    public final Provider sonarRepository;

    /**
     * Must yield the AgpsRouteFactory passed fourth to the view model.
     */
    public final Provider sonarSensor;

    /**
     * Must yield the WeatherDetailFactory passed fifth to the view model.
     */
    public final Provider sonarDevice;

    /**
     * Must yield the Middleware passed sixth to the view model.
     */
    public final Provider sonarDepth;

    /**
     * Must yield the TelemetryFactory passed seventh to the view model.
     */
    public final Provider sonarSignal;

    /**
     * Must yield the FeatureComponentG passed eighth to the view model.
     */
    public final Provider sonarAlarm;

    /**
     * Must yield the DepthProfile passed ninth to the view model.
     */
    public final Provider sonarGain;

    /**
     * Must yield the SonarHistory passed tenth, unlike the field named sonarHistory.
     */
    public final Provider sonarRange;

    /**
     * Must yield the FishCatchRecord passed eleventh to the view model.
     */
    public final Provider sonarFilter;

    /**
     * Must yield the FeatureComponentH passed twelfth to the view model.
     */
    public final Provider sonarCalibration;

    /**
     * Must yield the NavigationMiddlewareFactory passed thirteenth to the view model.
     */
    public final Provider sonarTemperature;

    /**
     * Must yield the ChartFactory passed fourteenth to the view model.
     */
    public final Provider sonarBattery;

    /**
     * Must yield the LakeMiddlewareFactory passed fifteenth to the view model.
     */
    public final Provider sonarMode;

    /**
     * Must yield the FeatureComponentB passed sixteenth to the view model.
     */
    public final Provider sonarLocation;

    /**
     * Must yield the FeatureComponentE passed seventeenth to the view model.
     */
    public final Provider sonarCompass;

    /**
     * Must yield the MapLayerDetailFactory passed eighteenth to the view model.
     */
    public final Provider sonarSpeed;

    /**
     * Must yield the ReportDetailFactory passed nineteenth to the view model.
     */
    public final Provider sonarTimer;

    /**
     * Must yield the MapStyleFactory passed twentieth to the view model.
     */
    public final Provider sonarStatus;

    /**
     * Must yield the LakeListFactory passed twenty-first to the view model.
     */
    public final Provider sonarUnits;

    /**
     * Must yield the SonarViewFactory passed twenty-second to the view model.
     */
    public final Provider sonarColor;

    /**
     * Must yield the FeatureComponentA passed twenty-third to the view model.
     */
    public final Provider sonarTheme;

    /**
     * Must yield the FeatureComponentI passed twenty-fourth to the view model.
     */
    public final Provider sonarFormatter;

    /**
     * Must yield the FeatureComponentC passed twenty-fifth to the view model.
     */
    public final Provider sonarLogger;

    /**
     * Must yield the NetworkAvailabilityMiddlewareFactory passed twenty-sixth to the view model.
     */
    public final Provider sonarCache;

    /**
     * Must yield the OfflineMapFactory passed twenty-seventh to the view model.
     */
    public final Provider sonarNetwork;

    /**
     * Must yield the SonarRouteFactory passed twenty-eighth; the AnalyticsService comes from
     * sonarGuide.
     */
    public final Provider sonarAnalytics;

    /**
     * Must yield the ScreenFactory passed twenty-ninth to the view model.
     */
    public final Provider sonarPreferences;

    /**
     * Must yield the MapCacheFactory passed thirtieth to the view model.
     */
    public final Provider sonarResources;

    /**
     * Must yield the CatchStore passed thirty-first to the view model.
     */
    public final Provider sonarClock;

    /**
     * Must yield the FeatureComponentD passed thirty-second to the view model.
     */
    public final Provider sonarScheduler;

    /**
     * Must yield the MiddlewareProvider passed thirty-third to the view model.
     */
    public final Provider sonarExecutor;

    /**
     * Must yield the SettingsFactory passed thirty-fourth to the view model.
     */
    public final Provider sonarDispatcher;

    /**
     * Must yield the DepthOverlayFactory passed thirty-fifth to the view model.
     */
    public final Provider sonarPresenter;

    /**
     * Must yield the BeaconState passed thirty-sixth to the view model.
     */
    public final Provider sonarInteractor;

    /**
     * Must yield the SonarOverlay passed thirty-seventh, unlike the field named sonarOverlay.
     */
    public final Provider sonarMapper;

    /**
     * Must yield the NotificationMiddlewareFactory passed thirty-eighth to the view model.
     */
    public final Provider sonarValidator;

    /**
     * Must yield the FeatureComponentF passed thirty-ninth to the view model.
     */
    public final Provider sonarConverter;

    /**
     * Must yield the FishingFactory passed fortieth to the view model.
     */
    public final Provider sonarBuilder;

    /**
     * Must yield the MapElementFactory passed forty-first to the view model.
     */
    public final Provider sonarParser;

    /**
     * Must yield the UnitConverter passed forty-second to the view model.
     */
    public final Provider sonarRenderer;

    /**
     * Must yield the DistanceToSonarViewStateMapper passed forty-third to the view model.
     */
    public final Provider sonarViewport;

    /**
     * Must yield the ItemLoader passed forty-fourth to the view model.
     */
    public final Provider sonarRecorder;

    /**
     * Must yield the second CoroutineScope, slot forty-five; swapping it with sonarSession still
     * passes every cast.
     */
    public final Provider sonarProfile;

    /**
     * Must yield the DistanceFormatter passed forty-sixth to the view model.
     */
    public final Provider sonarAccount;

    /**
     * Must yield the SpeedFormatter passed forty-seventh to the view model.
     */
    public final Provider sonarHistory;

    /**
     * Must yield the DepthSampleRepository passed forty-eighth to the view model.
     */
    public final Provider sonarExporter;

    /**
     * Must yield the FavoriteStore passed forty-ninth to the view model.
     */
    public final Provider sonarImporter;

    /**
     * Must yield the LabelSource passed fiftieth to the view model.
     */
    public final Provider sonarNotifier;

    /**
     * Must yield the LocationResolver passed fifty-first to the view model.
     */
    public final Provider sonarReporter;

    /**
     * Must yield the ElevationSource passed fifty-second to the view model.
     */
    public final Provider sonarTracker;

    /**
     * Must yield the ConsentFlow passed fifty-third to the view model.
     */
    public final Provider sonarConfig;

    /**
     * Must yield the LocationSource passed fifty-fourth to the view model.
     */
    public final Provider sonarDisplay;

    /**
     * Must yield the PositionedV passed fifty-fifth to the view model.
     */
    public final Provider sonarOverlay;

    /**
     * Must yield the Positioned passed fifty-sixth to the view model.
     */
    public final Provider sonarMarker;

    /**
     * Must yield the CastingRadiusMapper passed fifty-seventh to the view model.
     */
    public final Provider sonarCursor;

    /**
     * Must yield the AnalyticsService passed fifty-eighth to the view model.
     */
    public final Provider sonarGuide;

    /**
     * Must yield the PhotoFileManager passed fifty-ninth and last to the view model.
     */
    public final Provider sonarHelper;

    /**
     * Only stores the providers; none is asked for a value until get() runs, so a misconfigured
     * provider surfaces then rather than here.
     */
    public DistanceToSonarViewModelFactory(Provider sonarSession, Provider sonarSettings,
            Provider sonarRepository, Provider sonarSensor, Provider sonarDevice,
            Provider sonarDepth, Provider sonarSignal, Provider sonarAlarm,
            Provider sonarGain, Provider sonarRange, Provider sonarFilter,
            Provider sonarCalibration, Provider sonarTemperature, Provider sonarBattery,
            Provider sonarMode, Provider sonarLocation, Provider sonarCompass,
            Provider sonarSpeed, Provider sonarTimer, Provider sonarStatus,
            Provider sonarUnits, Provider sonarColor, Provider sonarTheme,
            Provider sonarFormatter, Provider sonarLogger, Provider sonarCache,
            Provider sonarNetwork, Provider sonarAnalytics, Provider sonarPreferences,
            Provider sonarResources, Provider sonarClock, Provider sonarScheduler,
            Provider sonarExecutor, Provider sonarDispatcher, Provider sonarPresenter,
            Provider sonarInteractor, Provider sonarMapper, Provider sonarValidator,
            Provider sonarConverter, Provider sonarBuilder, Provider sonarParser,
            Provider sonarRenderer, Provider sonarViewport, Provider sonarRecorder,
            Provider sonarProfile, Provider sonarAccount, Provider sonarHistory,
            Provider sonarExporter, Provider sonarImporter, Provider sonarNotifier,
            Provider sonarReporter, Provider sonarTracker, Provider sonarConfig,
            Provider sonarDisplay, Provider sonarOverlay, Provider sonarMarker,
            Provider sonarCursor, Provider sonarGuide, Provider sonarHelper) {
        this.sonarSession = sonarSession;
        this.sonarSettings = sonarSettings;
        this.sonarRepository = sonarRepository;
        this.sonarSensor = sonarSensor;
        this.sonarDevice = sonarDevice;
        this.sonarDepth = sonarDepth;
        this.sonarSignal = sonarSignal;
        this.sonarAlarm = sonarAlarm;
        this.sonarGain = sonarGain;
        this.sonarRange = sonarRange;
        this.sonarFilter = sonarFilter;
        this.sonarCalibration = sonarCalibration;
        this.sonarTemperature = sonarTemperature;
        this.sonarBattery = sonarBattery;
        this.sonarMode = sonarMode;
        this.sonarLocation = sonarLocation;
        this.sonarCompass = sonarCompass;
        this.sonarSpeed = sonarSpeed;
        this.sonarTimer = sonarTimer;
        this.sonarStatus = sonarStatus;
        this.sonarUnits = sonarUnits;
        this.sonarColor = sonarColor;
        this.sonarTheme = sonarTheme;
        this.sonarFormatter = sonarFormatter;
        this.sonarLogger = sonarLogger;
        this.sonarCache = sonarCache;
        this.sonarNetwork = sonarNetwork;
        this.sonarAnalytics = sonarAnalytics;
        this.sonarPreferences = sonarPreferences;
        this.sonarResources = sonarResources;
        this.sonarClock = sonarClock;
        this.sonarScheduler = sonarScheduler;
        this.sonarExecutor = sonarExecutor;
        this.sonarDispatcher = sonarDispatcher;
        this.sonarPresenter = sonarPresenter;
        this.sonarInteractor = sonarInteractor;
        this.sonarMapper = sonarMapper;
        this.sonarValidator = sonarValidator;
        this.sonarConverter = sonarConverter;
        this.sonarBuilder = sonarBuilder;
        this.sonarParser = sonarParser;
        this.sonarRenderer = sonarRenderer;
        this.sonarViewport = sonarViewport;
        this.sonarRecorder = sonarRecorder;
        this.sonarProfile = sonarProfile;
        this.sonarAccount = sonarAccount;
        this.sonarHistory = sonarHistory;
        this.sonarExporter = sonarExporter;
        this.sonarImporter = sonarImporter;
        this.sonarNotifier = sonarNotifier;
        this.sonarReporter = sonarReporter;
        this.sonarTracker = sonarTracker;
        this.sonarConfig = sonarConfig;
        this.sonarDisplay = sonarDisplay;
        this.sonarOverlay = sonarOverlay;
        this.sonarMarker = sonarMarker;
        this.sonarCursor = sonarCursor;
        this.sonarGuide = sonarGuide;
        this.sonarHelper = sonarHelper;
    }

    /**
     * Parameter order matches the constructor exactly; reordering either list without the other
     * silently rebinds providers to the wrong slots.
     */
    public static DistanceToSonarViewModelFactory create(Provider sonarSession,
            Provider sonarSettings, Provider sonarRepository, Provider sonarSensor,
            Provider sonarDevice, Provider sonarDepth, Provider sonarSignal,
            Provider sonarAlarm, Provider sonarGain, Provider sonarRange,
            Provider sonarFilter, Provider sonarCalibration,
            Provider sonarTemperature, Provider sonarBattery, Provider sonarMode,
            Provider sonarLocation, Provider sonarCompass, Provider sonarSpeed,
            Provider sonarTimer, Provider sonarStatus, Provider sonarUnits,
            Provider sonarColor, Provider sonarTheme, Provider sonarFormatter,
            Provider sonarLogger, Provider sonarCache, Provider sonarNetwork,
            Provider sonarAnalytics, Provider sonarPreferences,
            Provider sonarResources, Provider sonarClock, Provider sonarScheduler,
            Provider sonarExecutor, Provider sonarDispatcher,
            Provider sonarPresenter, Provider sonarInteractor, Provider sonarMapper,
            Provider sonarValidator, Provider sonarConverter, Provider sonarBuilder,
            Provider sonarParser, Provider sonarRenderer, Provider sonarViewport,
            Provider sonarRecorder, Provider sonarProfile, Provider sonarAccount,
            Provider sonarHistory, Provider sonarExporter, Provider sonarImporter,
            Provider sonarNotifier, Provider sonarReporter, Provider sonarTracker,
            Provider sonarConfig, Provider sonarDisplay, Provider sonarOverlay,
            Provider sonarMarker, Provider sonarCursor, Provider sonarGuide,
            Provider sonarHelper) {
        return new DistanceToSonarViewModelFactory(sonarSession, sonarSettings, sonarRepository, sonarSensor, sonarDevice, sonarDepth, sonarSignal, sonarAlarm, sonarGain, sonarRange, sonarFilter, sonarCalibration, sonarTemperature, sonarBattery, sonarMode, sonarLocation, sonarCompass, sonarSpeed, sonarTimer, sonarStatus, sonarUnits, sonarColor, sonarTheme, sonarFormatter, sonarLogger, sonarCache, sonarNetwork, sonarAnalytics, sonarPreferences, sonarResources, sonarClock, sonarScheduler, sonarExecutor, sonarDispatcher, sonarPresenter, sonarInteractor, sonarMapper, sonarValidator, sonarConverter, sonarBuilder, sonarParser, sonarRenderer, sonarViewport, sonarRecorder, sonarProfile, sonarAccount, sonarHistory, sonarExporter, sonarImporter, sonarNotifier, sonarReporter, sonarTracker, sonarConfig, sonarDisplay, sonarOverlay, sonarMarker, sonarCursor, sonarGuide, sonarHelper);
    }

    /**
     * Typed entry point that skips the providers; the parameter names reuse the field names, so
     * the declared types, not the names, say what each slot holds.
     */
    public static ScanMapViewModel newInstance(CoroutineScope sonarSession,
            TripFactory sonarSettings, BathymetryFactory sonarRepository,
            AgpsRouteFactory sonarSensor, WeatherDetailFactory sonarDevice,
            Middleware sonarDepth, TelemetryFactory sonarSignal,
            FeatureComponentG sonarAlarm, DepthProfile sonarGain, SonarHistory sonarRange,
            FishCatchRecord sonarFilter, FeatureComponentH sonarCalibration,
            NavigationMiddlewareFactory sonarTemperature, ChartFactory sonarBattery,
            LakeMiddlewareFactory sonarMode, FeatureComponentB sonarLocation,
            FeatureComponentE sonarCompass, MapLayerDetailFactory sonarSpeed,
            ReportDetailFactory sonarTimer, MapStyleFactory sonarStatus,
            LakeListFactory sonarUnits, SonarViewFactory sonarColor, FeatureComponentA sonarTheme,
            FeatureComponentI sonarFormatter, FeatureComponentC sonarLogger,
            NetworkAvailabilityMiddlewareFactory sonarCache,
            OfflineMapFactory sonarNetwork, SonarRouteFactory sonarAnalytics,
            ScreenFactory sonarPreferences, MapCacheFactory sonarResources,
            CatchStore sonarClock, FeatureComponentD sonarScheduler,
            MiddlewareProvider sonarExecutor, SettingsFactory sonarDispatcher,
            DepthOverlayFactory sonarPresenter, BeaconState sonarInteractor,
            SonarOverlay sonarMapper, NotificationMiddlewareFactory sonarValidator,
            FeatureComponentF sonarConverter, FishingFactory sonarBuilder,
            MapElementFactory sonarParser, UnitConverter sonarRenderer,
            DistanceToSonarViewStateMapper sonarViewport, ItemLoader sonarRecorder,
            CoroutineScope sonarProfile, DistanceFormatter sonarAccount,
            SpeedFormatter sonarHistory, DepthSampleRepository sonarExporter,
            FavoriteStore sonarImporter, LabelSource sonarNotifier,
            LocationResolver sonarReporter, ElevationSource sonarTracker,
            ConsentFlow sonarConfig, LocationSource sonarDisplay,
            PositionedV sonarOverlay, Positioned sonarMarker,
            CastingRadiusMapper sonarCursor, AnalyticsService sonarGuide,
            PhotoFileManager sonarHelper) {
        // Each call builds a new ScanMapViewModel, so nothing is cached between calls.
        return new ScanMapViewModel(sonarSession, sonarSettings, sonarRepository, sonarSensor, sonarDevice, sonarDepth, sonarSignal, sonarAlarm, sonarGain, sonarRange, sonarFilter, sonarCalibration, sonarTemperature, sonarBattery, sonarMode, sonarLocation, sonarCompass, sonarSpeed, sonarTimer, sonarStatus, sonarUnits, sonarColor, sonarTheme, sonarFormatter, sonarLogger, sonarCache, sonarNetwork, sonarAnalytics, sonarPreferences, sonarResources, sonarClock, sonarScheduler, sonarExecutor, sonarDispatcher, sonarPresenter, sonarInteractor, sonarMapper, sonarValidator, sonarConverter, sonarBuilder, sonarParser, sonarRenderer, sonarViewport, sonarRecorder, sonarProfile, sonarAccount, sonarHistory, sonarExporter, sonarImporter, sonarNotifier, sonarReporter, sonarTracker, sonarConfig, sonarDisplay, sonarOverlay, sonarMarker, sonarCursor, sonarGuide, sonarHelper);
    }

    /**
     * Because the providers are raw javax.inject.Provider, each get() returns Object and needs the
     * explicit cast shown below.
     */
    @Override
    public ScanMapViewModel get() {
        // Java evaluates arguments left to right, so providers are queried in field order,
        // sonarSession first and sonarHelper last; a provider yielding the wrong type throws
        // ClassCastException before the view model is built.
        return newInstance((CoroutineScope) sonarSession.get(), (TripFactory) sonarSettings.get(), (BathymetryFactory) sonarRepository.get(), (AgpsRouteFactory) sonarSensor.get(), (WeatherDetailFactory) sonarDevice.get(), (Middleware) sonarDepth.get(), (TelemetryFactory) sonarSignal.get(), (FeatureComponentG) sonarAlarm.get(), (DepthProfile) sonarGain.get(), (SonarHistory) sonarRange.get(), (FishCatchRecord) sonarFilter.get(), (FeatureComponentH) sonarCalibration.get(), (NavigationMiddlewareFactory) sonarTemperature.get(), (ChartFactory) sonarBattery.get(), (LakeMiddlewareFactory) sonarMode.get(), (FeatureComponentB) sonarLocation.get(), (FeatureComponentE) sonarCompass.get(), (MapLayerDetailFactory) sonarSpeed.get(), (ReportDetailFactory) sonarTimer.get(), (MapStyleFactory) sonarStatus.get(), (LakeListFactory) sonarUnits.get(), (SonarViewFactory) sonarColor.get(), (FeatureComponentA) sonarTheme.get(), (FeatureComponentI) sonarFormatter.get(), (FeatureComponentC) sonarLogger.get(), (NetworkAvailabilityMiddlewareFactory) sonarCache.get(), (OfflineMapFactory) sonarNetwork.get(), (SonarRouteFactory) sonarAnalytics.get(), (ScreenFactory) sonarPreferences.get(), (MapCacheFactory) sonarResources.get(), (CatchStore) sonarClock.get(), (FeatureComponentD) sonarScheduler.get(), (MiddlewareProvider) sonarExecutor.get(), (SettingsFactory) sonarDispatcher.get(), (DepthOverlayFactory) sonarPresenter.get(), (BeaconState) sonarInteractor.get(), (SonarOverlay) sonarMapper.get(), (NotificationMiddlewareFactory) sonarValidator.get(), (FeatureComponentF) sonarConverter.get(), (FishingFactory) sonarBuilder.get(), (MapElementFactory) sonarParser.get(), (UnitConverter) sonarRenderer.get(), (DistanceToSonarViewStateMapper) sonarViewport.get(), (ItemLoader) sonarRecorder.get(), (CoroutineScope) sonarProfile.get(), (DistanceFormatter) sonarAccount.get(), (SpeedFormatter) sonarHistory.get(), (DepthSampleRepository) sonarExporter.get(), (FavoriteStore) sonarImporter.get(), (LabelSource) sonarNotifier.get(), (LocationResolver) sonarReporter.get(), (ElevationSource) sonarTracker.get(), (ConsentFlow) sonarConfig.get(), (LocationSource) sonarDisplay.get(), (PositionedV) sonarOverlay.get(), (Positioned) sonarMarker.get(), (CastingRadiusMapper) sonarCursor.get(), (AnalyticsService) sonarGuide.get(), (PhotoFileManager) sonarHelper.get());
    }
}
