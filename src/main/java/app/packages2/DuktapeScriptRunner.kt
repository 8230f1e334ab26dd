/*
 * Runs a package's JavaScript entry file in a fresh Duktape engine. It exposes the injected app
 * object as a global under the given name, then calls the script's main function. Any exception
 * becomes a Failure result, and the engine is closed on every path.
 */
package app.packages2

import app.packages.FileManager
import com.squareup.duktape.Duktape
import eu.eldenia.app.modules.onboarding.jsapp.DeeperApp

class DuktapeScriptRunner(
    private val fileManager: FileManager,
    private val deeperApp: DeeperApp
) : PackageInstaller {

    override fun install(name: String, language: String, startingPoint: String): PackageInstaller.InstallResult {
        val duktape = Duktape.create()
        return try {
            // The entry file is looked up under the file manager root, then the language
            // directory.
            val path = fileManager.root.resolve(language).resolve(startingPoint)
            val script = path.readText().appendMainCall()
            duktape.set(name, DeeperApp::class.java, deeperApp)
            duktape.evaluate(script)
            PackageInstaller.InstallResult.Success
        } catch (e: Exception) {
            PackageInstaller.InstallResult.Failure(e)
        } finally {
            duktape.close()
        }
    }

    fun String.appendMainCall() = "$this\nmain(deeperApp)"
}
