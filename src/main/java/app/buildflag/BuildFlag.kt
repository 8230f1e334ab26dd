/*
 * The debug flag must be set through setDebugBuild before isDebugBuild reads it.
 */
package app.buildflag

object BuildFlag {

    /**
     * If unset: true under isTestEnvironment(), otherwise error() throws IllegalStateException.
     */
    fun isDebugBuild(): Boolean = (debugBuild ?: if (app.device2.isTestEnvironment()) true else error("Build flag is not set, please set debug build flag before using it!"))

    fun setDebugBuild(value: Boolean) {
        this.debugBuild = value
    }

    private var debugBuild: Boolean? = null
}
