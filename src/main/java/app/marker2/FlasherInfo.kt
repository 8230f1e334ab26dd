/*
 * Bundles a required path renderer with optional second and sweep renderers.
 */
package app.marker2

import app.sonar.render.SonarPathRenderer
import app.sonar.render.SonarSweepRenderer

class FlasherInfo(
        val flasher: SonarPathRenderer,
        val otherFlasher: SonarPathRenderer?,
        val info: SonarSweepRenderer?)
