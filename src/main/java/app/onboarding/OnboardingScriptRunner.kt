package app.onboarding

import android.content.Context
import app.packages.Package
import app.packages.PackageManager2
import app.pagekey.ErrorListener
import app.pagekey.MessageFormatter
import app.scripting.JavaScriptEvaluator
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
                             private val evaluateJavaScript: JavaScriptEvaluator,
                             private val deeperAppEvents: OnboardingHandler) : OnboardingRepository {

    private var context: Context? = null
    private var collectJob: Job? = null

    override fun initialize(context: Context, scope: CoroutineScope) {
        this.context = context
        // Cancels any earlier collector so that events are not handled twice after initializing
        // again.
        collectJob?.cancel()
        collectJob = scope.launch {
            deeperAppEvents.getFlow().collect(this@OnboardingScriptRunner::onEvent)
        }
    }

    override suspend fun fetchByKey(key: String) {
        withContext(dispatcher) {
            propertiesPersistence.fetch(key)
        }
    }

    override fun restoreState(context: Context) {
        // Only the context passed to initialize may tear down, so a stale caller leaves the newer
        // session running.
        if (this.context != context) return
        this.context = null
        collectJob?.cancel()
        collectJob = null
    }

    override val flow: Flow<DeeperApp.Event> get() = deeperAppEvents.getFlow()
    override suspend fun sync() {
        withContext(dispatcher) {
            propertiesPersistence.fetch(null)
        }
    }

    override suspend fun update(key: String) {
        withContext(dispatcher) {
            propertiesPersistence.push(key)
        }
    }

    override fun reset() {
        // reset evaluates the optional script, while run evaluates entry.js.
        val fileName = selectScriptName(optional = true)
        packageManager.activePackage()?.let { activePackage ->
            evaluateScript(activePackage, fileName)
        } ?: run {
            reportError(null, "Failed to find active package for optional onboarding evaluation")
        }

    }

    private fun evaluateScript(activePackage: Package, fileName: String) {
        // The key is per package and per script, e.g. p.entry.js.evaluation_error_count.
        val evaluationKey = buildErrorCountKey(activePackage.packageName, fileName)

        // A missing counter counts as zero failures.
        val errorCount = propertiesRepository[evaluationKey]?.toInt() ?: 0
        // After three consecutive failures, this script is skipped for this package until the
        // counter is reset to 0.
        if (errorCount >= 3) {
            return
        }

        val evaluation = evaluateJavaScript.install("deeperApp", activePackage.packageName, fileName)
        when (evaluation) {
            JavaScriptEvaluator.InstallResult.Success -> {
                // Success clears the count, so only consecutive failures approach the limit.
                propertiesRepository[evaluationKey] = "0"
            }
            is JavaScriptEvaluator.InstallResult.Failure -> {
                // The counter is stored before the error is reported, so the limit holds even if
                // reporting fails.
                propertiesRepository[evaluationKey] = (errorCount + 1).toString()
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

    /**
     * Runs inside the scope given to initialize, until restoreState or a later initialize cancels
     * it.
     */
    private suspend fun onEvent(event: DeeperApp.Event) {
        when (event) {
            is DeeperApp.Event.ShowPageEvent -> {
                context?.let { context ->
                    OnboardingActivity.createStartIntent(context, event.page)
                }
            }
            is DeeperApp.Event.HidePageEvent -> {
            }
            is DeeperApp.Event.ErrorEvent -> {
                // On a script error, the active package is set active again by its own name.
                packageManager.activePackage()?.let {
                    packageManager.setActive(it.packageName, true)
                }
            }

        }
    }


    private fun reportError(activePackage: Package?, message: String) {
        val tag = errorTagFormatter.format(activePackage, null)
        errorReporter.onLog(tag, message)
    }


    override fun run() {
        val fileName = selectScriptName(optional = false)
        packageManager.activePackage()?.let { activePackage ->
            evaluateScript(activePackage, fileName)
        } ?: run {
            reportError(null, "Failed to find active package for regular onboarding evaluation")
        }

    }

    override suspend fun start() {
        withContext(dispatcher) {
            packageManager.start()
        }
    }
}
