/*
 * Semantics block that sets the "switch" test tag for UI test lookup.
 */
package app.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

internal val SwitchTestTagSetter: SemanticsPropertyReceiver.() -> Unit = { testTag = "switch" }
