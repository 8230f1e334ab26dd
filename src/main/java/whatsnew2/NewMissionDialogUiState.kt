/*
 * Holds the dialog's visibility, initially hidden, in Compose state, so changes recompose readers.
 */
package whatsnew2

import androidx.compose.runtime.mutableStateOf

class NewMissionDialogUiState {
	private val visible = mutableStateOf(false)

	fun isVisible(): Boolean = visible.value

	fun hide() {
		setVisible(false)
	}

	fun setVisible(visible: Boolean) {
		this.visible.value = visible
	}

	fun show() {
		setVisible(true)
	}
}
