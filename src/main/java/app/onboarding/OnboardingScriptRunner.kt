/*
 * Runs onboarding scripts from the active package and reacts to the events they emit. initialize
 * stores a context and starts collecting the event flow in the given scope, and restoreState stops
 * that collection only for the same context. run and reset evaluate the regular or optional script
 * through the installer. Failures are counted per package and script in the properties repository,
 * so a script is skipped after three failures. The suspend methods move settings writes and
 * package manager startup onto the injected dispatcher.
 */
package app.onboarding

import android.content.Context
import app.packages.Package
import app.packages.PackageManager2
import app.packages2.PackageInstaller
import app.pagekey.ErrorListener
import app.pagekey.MessageFormatter
import app.settings.ModelSettings
import app.settings.PropertiesRepository
import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp
import eu.eldenia.app.modules.onboarding.view.OnboardingActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingScriptRunner(private val dispatcher: CoroutineDispatcher,
                             private val packageManager: PackageManager2,
                             private val propertiesRepository: PropertiesRepository,
                             private val propertiesPersistence: ModelSettings,
                             private val errorReporter: ErrorListener,
                             private val errorTagFormatter: MessageFormatter,
                             private val evaluateJavaScript: PackageInstaller,
                             private val deeperAppEvents: OnboardingHandler) : OnboardingRepository {

    /**
     * Set only between initialize and a matching restoreState; ShowPageEvent needs it to start the
     * activity.
     */
    private var context: Context? = null
    private var collectJob: Job? = null

    override fun initialize(context: Context, scope: CoroutineScope) {
        this.context = context
        // Cancelling first keeps a repeated initialize from leaving two collectors that handle
        // each event twice.
        collectJob?.cancel()
        collectJob = scope.launch {
            getFlow().collect(this@OnboardingScriptRunner::onEvent)
        }
    }

    override suspend fun fetchByKey(key: String) {
        withContext(dispatcher) {
            propertiesPersistence.connectedModel = key
        }
    }

    override fun restoreState(context: Context) {
        // A stale context from an older screen cannot tear down the collection started for a newer
        // one.
        if (this.context != context) return
        this.context = null
        collectJob?.cancel()
        collectJob = null
    }

    override fun getFlow(): Flow<DeeperApp.AppEvent> = deeperAppEvents.getFlow() as Flow<DeeperApp.AppEvent>
    override suspend fun sync() {
        withContext(dispatcher) {
            propertiesPersistence.connectedModel = null
        }
    }

    override suspend fun update(key: String) {
        withContext(dispatcher) {
            propertiesPersistence.language = key
        }
    }

    /**
     * Evaluates the optional script; run does the same with the entry script.
     */
    override fun reset() {
        val fileName = selectScriptName(optional = true)
        packageManager.getActivePackage()?.let { activePackage ->
            evaluateScript(activePackage, fileName)
        } ?: run {
            reportError(null, "Failed to find active package for optional onboarding evaluation")
        }

    }

    private fun evaluateScript(activePackage: Package, fileName: String) {
        // For a package named pkg running entry.js, the key is
        // pkg.entry.js.evaluation_error_count.
        val evaluationKey = buildErrorCountKey(activePackage.name, fileName)

        // A missing entry counts as no errors; from three recorded failures on, the script is no
        // longer evaluated.
        val errorCount = propertiesRepository.getStored(evaluationKey)?.toInt() ?: 0
        if (errorCount >= 3) {
            return
        }

        val evaluation = evaluateJavaScript.install("deeperApp", activePackage.name, fileName)
        when (evaluation) {
            PackageInstaller.InstallResult.Success -> {
                // Success resets the counter, so only consecutive failures lead to skipping.
                propertiesRepository.setStored(evaluationKey, "0")
            }
            is PackageInstaller.InstallResult.Failure -> {
                // The counter is written before reporting, so the failure is recorded even if
                // reporting fails.
                propertiesRepository.setStored(evaluationKey, (errorCount + 1).toString())
                reportError(activePackage, "Error while evaluating: ${evaluation.reason.message}")
            }
        }
    }

    private fun buildErrorCountKey(packageName: String, onboardingScriptName: String): String {
        return "$packageName.$onboardingScriptName.evaluation_error_count"
    }

    private fun selectScriptName(optional: Boolean): String {
        return if (optional) "optional_onbording.js" else "entry.js"
    }

    private suspend fun onEvent(event: DeeperApp.AppEvent) {
        when (event) {
            is DeeperApp.AppEvent.ShowPageEvent -> {
                // Events that arrive while no context is held are dropped.
                context?.let { context ->
                    OnboardingActivity.start(context, event.page)
                }
            }
            is DeeperApp.AppEvent.HidePageEvent -> {
            }
            is DeeperApp.AppEvent.ErrorEvent -> {
                // On a script error, the active package is marked as failed, which hands over to
                // the default package.
                packageManager.getActivePackage()?.let {
                    packageManager.setPackageError(it.name, true)
                }
            }

        }
    }


    private fun reportError(activePackage: Package?, message: String) {
        // A null package is passed through to the formatter when no active package was found.
        val tag = errorTagFormatter.format(activePackage, null)
        errorReporter.onLog(tag, message)
    }


    override fun run() {
        val fileName = selectScriptName(optional = false)
        packageManager.getActivePackage()?.let { activePackage ->
            evaluateScript(activePackage, fileName)
        } ?: run {
            reportError(null, "Failed to find active package for regular onboarding evaluation")
        }

    }

    override suspend fun start() {
        withContext(dispatcher) {
            // Package manager startup runs on the injected dispatcher rather than on the caller's
            // thread.
            packageManager.start()
        }
    }
}
