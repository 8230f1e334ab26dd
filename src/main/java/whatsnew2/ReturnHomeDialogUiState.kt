/*
 * Holds one observable visibility flag; show and hide both write through setVisible, so readers of
 * isVisible recompose on each change.
 */
package whatsnew2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ReturnHomeDialogUiState {
	private val visible: MutableState<Boolean> = mutableStateOf(false)

	fun isVisible() = visible.value

	fun hide() = setVisible(false)

	fun setVisible(visible: Boolean) {
		this.visible.value = visible
	}

	fun show() = setVisible(true)
}
