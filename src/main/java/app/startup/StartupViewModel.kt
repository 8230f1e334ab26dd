/*
 * Runs the startup flow. It checks the network, follows the in-app update flow, then does the
 * startup work and routes the user to the main or splash screen through one-shot LiveData. Control
 * moves from onCreate through the update stream and onAppUpdateResult to startMapPackagesManager.
 * That method's job, on completion, calls startSplashWatcher. The shared updateJob field keeps the
 * startup work from running twice at once.
 */
package app.startup

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.agreement2.AgreementService
import app.agreement2.UserState
import app.auth2.SecondPort
import app.binding.BinderRoot
import app.binding.binding
import app.calllog.sync.FeatureRepository
import app.error2.Failure
import app.error2.NoInternetConnectionFailure
import app.error2.ValidationFailure
import logging.Logger
import app.network2.ApplicationInfo2
import app.result.Result
import app.result.flatMap
import app.result.flatten
import app.result.map
import app.result.onError
import app.result.onSuccess
import app.result.success
import app.update.UpdateResult
import app.update.updates
import app.fragment.LiveDataHelper
import arrow.core.Either
import com.google.android.play.core.appupdate.AppUpdateManager
import eu.eldenia.app.feature.map.packages.MapPackagesManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import maintenance.NetworkAvailabilityTracker

/**
 * The dispatcher is used only for the version bookkeeping in sendHelloMessage. Everything else
 * runs in viewModelScope.
 */
class StartupViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val model: UpdatePreferences,
    private val applicationInfo: ApplicationInfo2,
    private val authenticationRepository: AgreementService,
    private val mapPackagesManager: MapPackagesManager,
    private val sendDeeperHello: FeatureRepository,
    private val refreshUser: SecondPort,
    private val appUpdateManager: AppUpdateManager,
    private val networkAvailabilityTracker: NetworkAvailabilityTracker,
) : LiveDataHelper() {
    /**
     * Splash and main are the two routing targets. Each run of startSplashWatcher fires exactly
     * one of them.
     */
    private val splashLiveData: LiveData<Unit> = createSingleLiveData()
    private val mainLiveData: LiveData<Unit> = createSingleLiveData()
    private val updateSuccessLiveData: LiveData<UpdateResult> = createSingleLiveData()
    private val updateFailureLiveData: LiveData<UpdateResult> = createSingleLiveData()

    /**
     * Non-null while the startup work is running. It is cleared in the completion handler, so a
     * later call can start the work again.
     */
    private var updateJob: Job? = null

    private fun startSplashWatcher(): Job = viewModelScope.launch {
        Logger.debug("onSplashingFinished() called")

        // first() reads the current auth state once, so later state changes do not re-route.
        if (authenticationRepository.getState().first() is UserState.Authenticated) {
            mainLiveData.validate()
        } else {
            splashLiveData.validate()
        }
    }

    private suspend fun updateUserInfo() {
        (refreshUser() as Result<*>)
            .onError { Logger.error("updateUserInfo failure = [$it]") }
    }

    suspend fun onCreate() {
        viewModelScope.launch {
            try {
                BinderRoot.bind(
                    binding {
                        // Offline, the ensure yields NoInternetConnectionFailure. If bind throws
                        // on that, the catch below skips the update stream and starts the startup
                        // work directly.
                        ensure(networkAvailabilityTracker.availability.isAvailable()) { NoInternetConnectionFailure }
                        success(Unit)
                    }
                )

                appUpdateManager
                    .updates()
                    .catch {
                        Logger.info("onCreate::requestUpdateFlow().catch called with $it")
                        // A failing update stream falls back to normal startup instead of blocking
                        // the splash.
                        startMapPackagesManager()
                    }
                    .collect { appUpdateResult ->
                        Logger.info("onCreate::requestUpdateFlow().collect called with: appUpdateResult = [${appUpdateResult::class.java.simpleName}]")

                        onAppUpdateResult(appUpdateResult)
                    }
            } catch (e: Throwable) {
                // Catches anything thrown by the network check or the stream, with the same
                // fallback as the catch operator above.
                Logger.info("onCreate::requestUpdateFlow() caught exception: $e")
                startMapPackagesManager()
            }
        }
    }

    suspend fun onAppUpdateResult(result: UpdateResult) {
        Logger.info("onAppUpdateResult() called with: result = [$result]")

        viewModelScope.launch {
            when (result) {
                // No update is available, so startup continues as normal.
                UpdateResult.NotAvailable -> {
                    startMapPackagesManager()
                }

                is UpdateResult.InstallStateUpdate -> {
                    (if (result.isUpdateDownloaded()) updateSuccessLiveData else updateFailureLiveData).validate(result)
                }

                is UpdateResult.DownloadProgress -> {
                    // Progress is only logged; the UI is not notified.
                    Logger.info("onCreate::requestUpdateFlow().collect progress = [${result.formatProgress()}]")
                }

                is UpdateResult.ReadyToInstall -> {
                    // The update has been downloaded and is ready, so the update manager is asked
                    // to finish installing it.
                    appUpdateManager.completeUpdate()
                }
            }
        }
    }

    private fun UpdateResult.DownloadProgress.formatProgress(): String {
        val bytesDownloaded = state.bytesDownloaded
        val totalBytesToDownload = state.totalBytesToDownload

        // For example, 512 of 1024 bytes gives "512/1024 (50%)". The percent text depends on the
        // default locale.
        return "$bytesDownloaded/$totalBytesToDownload (${java.text.NumberFormat.getPercentInstance().format(bytesDownloaded.toFloat() / totalBytesToDownload)})"
    }

    private fun UpdateResult.InstallStateUpdate.isUpdateDownloaded(): Boolean =
        state.installStatus == 3

    fun startMapPackagesManager() {
        // A repeated call while the work runs, such as from both a catch and NotAvailable, is
        // ignored.
        if (updateJob != null) return

        updateJob = viewModelScope
            .launch {
                // runCatching absorbs a failure in any step, so the completion handler below still
                // routes the user.
                kotlin.runCatching {
                    val startTime = System.currentTimeMillis()

                    mapPackagesManager.start()

                    sendHelloMessage()
                    updateUserInfo()

                    // Pads the splash to MIN_SPLASH_TIME. If the steps took 1200 ms, it waits 1800
                    // ms. If they took over 3000 ms, the negative value makes delay return at
                    // once.
                    delay(MIN_SPLASH_TIME - (System.currentTimeMillis() - startTime))
                }.onFailure { throwable ->
                    Logger.debug("start() error $throwable")
                }
            }
        // The handler runs however the job ends, so routing happens even after a failure.
        updateJob?.invokeOnCompletion {
            startSplashWatcher()
            updateJob = null
        }
    }

    private suspend fun sendHelloMessage(): Result<Unit> {
        return withContext(dispatcher) {
            // A null stored version means first start. A stored version of 1.0 with a current
            // version of 1.1 means an update, and both flags feed the preferences below.
            val oldVersion = model.getVersion()

            val newVersion = applicationInfo.version
            val isFirstStart = oldVersion == null
            val isUpdate = oldVersion != newVersion && isFirstStart.not()

            model.setAutoUpdate(isUpdate)
            model.setVersion(newVersion)
            model.setPromptShown(isUpdate && newVersion.contains("1.38"))

            // The hello is sent only on a first start or an update. Otherwise a ValidationFailure
            // short-circuits the chain and is logged as a warning.
            success(isUpdate || isFirstStart)
                .flatMap { isUpdated ->
                    when (isUpdated) {
                        true -> Result.Success(isUpdated)
                        false -> {
                            Result.Failure(ValidationFailure("App update was not detected."))
                        }
                    }
                }
                .map { @Suppress("UNCHECKED_CAST") (sendDeeperHello() as Either<Failure, Unit>).fold({ Result.Failure(it) }, { success(it) }) }
                .flatten()
                .onError { error ->
                    Logger.warn("Acme Hello was not sent to server. Cause: $error")
                }
                .onSuccess { Logger.debug("Acme Hello was sent to server") }
        }
    }

    /**
     * These are read-only views over the private LiveData fields above.
     */
    val splash: LiveData<Unit> = splashLiveData
    val main: LiveData<Unit> = mainLiveData
    val updateSuccess: LiveData<UpdateResult> = updateSuccessLiveData
    val updateFailure: LiveData<UpdateResult> = updateFailureLiveData

    companion object {
        /**
         * Minimum splash duration, in milliseconds.
         */
        private const val MIN_SPLASH_TIME = 3_000L
    }
}
