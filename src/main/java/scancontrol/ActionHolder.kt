/*
 * Holds ten replaceable callbacks, each kept in Compose snapshot state and starting as a no-op
 * lambda, so a composable that reads a slot recomposes when a new lambda is assigned and then
 * invokes the latest one.
 */
package scancontrol

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ActionHolder {
    var firstAction by mutableStateOf<() -> Unit>({})

    var secondAction by mutableStateOf<() -> Unit>({})

    var thirdAction by mutableStateOf<() -> Unit>({})

    var fourthAction by mutableStateOf<() -> Unit>({})

    var fifthAction by mutableStateOf<() -> Unit>({})

    var sixthAction by mutableStateOf<() -> Unit>({})

    var seventhAction by mutableStateOf<() -> Unit>({})

    var eighthAction by mutableStateOf<() -> Unit>({})

    var ninthAction by mutableStateOf<() -> Unit>({})

    var tenthAction by mutableStateOf<() -> Unit>({})
}
