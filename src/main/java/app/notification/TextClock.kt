/*
 * Shows the current local time as text, formatted with the pattern held in a TimeFormatState and
 * refreshed near each second boundary.
 */
package app.notification

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

@Composable
fun TextClock(
    state: TimeFormatState,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current
) {
    // Remembered state, so each tick's write recomposes the Text below.
    var time by remember { mutableStateOf(LocalDateTime.now()) }

    // The Unit key starts the loop once per entry into composition, and the loop is cancelled when
    // TextClock leaves.
    LaunchedEffect(key1 = Unit) {
        while (true) {
            // Wait until the start of the next second
            val interval = 1.seconds - time.get(ChronoField.MILLI_OF_SECOND).milliseconds
            delay(interval)
            time = LocalDateTime.now()
        }
    }

    // state.format reads Compose state, so updateFormat re-renders the text with the new pattern.
    val text = time.format(DateTimeFormatter.ofPattern(state.format))
    Text(text = text, modifier = modifier, color = color, style = style)
}
