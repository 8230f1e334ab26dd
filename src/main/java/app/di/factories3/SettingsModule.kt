/*
 * Builds the TextLabels provider as a UnitLabelProvider configured from the user's settings and
 * fixed label choices.
 */
package app.di.factories3

import app.factory3.UnitLabelProvider
import app.network2.LabelStyle
import app.network2.LabelSystem
import app.settings2.UserSettings
import app.units2.TextLabels

abstract class SettingsModule internal constructor() {

    companion object {

        fun createTextLabels(appSettings: UserSettings): TextLabels {
            // Arguments are positional: the Plain, Compact and Full styles, then the Custom and
            // Standard systems, so their order must follow UnitLabelProvider's constructor.
            return UnitLabelProvider(
                appSettings,
                LabelStyle.Plain,
                LabelStyle.Compact,
                LabelStyle.Full,
                LabelSystem.Custom,
                LabelSystem.Standard
            )
        }

    }
}
