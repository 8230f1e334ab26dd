/*
 * Holds Compose state for a catches dialog: the item list, dialog visibility and a loading flag.
 * showCatches fills the list only while it is empty and opens the dialog if any items arrived.
 * toggleChecked flips one item, and shareCatches and submitContestAgreements set loading and pass
 * the checked ids to a callback.
 */
package whatsnew2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.components.ItemList

class CatchesUiState {
	private val dialogVisible: MutableState<Boolean> = mutableStateOf(false)
	private val catches: MutableState<ItemList> = mutableStateOf(ItemList())

	private val loading: MutableState<Boolean> = mutableStateOf(false)

	/**
	 * Loading stays true until showCatches or setLoading clears it.
	 */
	fun submitContestAgreements(onContestAgreementClick: (List<String>, optionID: String) -> Unit, agreementCode: String) {
		loading.value = true
		onContestAgreementClick(
			catchItems
				.filter { it.isChecked }
				.map { it.id },
			agreementCode
		)
	}

	fun getCatches() = catches.value

	/** The catches that the list holds, as showCatches put them in. */
	@Suppress("UNCHECKED_CAST")
	private val catchItems: List<WhatsNewEngagementCatch> get() = catches.value.items as List<WhatsNewEngagementCatch>
	fun getDialogVisible() = dialogVisible.value

	fun hideDialog() = setDialogVisible(false)

	fun isLoading() = loading.value

	fun setCatches(catches: ItemList) {
		this.catches.value = catches
	}

	fun setLoading(loading: Boolean) {
		this.loading.value = loading
	}

	fun setDialogVisible(visible: Boolean) {
		this.dialogVisible.value = visible
	}

	fun shareCatches(onShareClick: (List<String>) -> Unit) {
		loading.value  = true
		onShareClick(
			catchItems
				.filter { it.isChecked }
				.map { it.id }
		)
	}

	fun showCatches(catches: List<WhatsNewEngagementCatch>) {
		loading.value = false
		// A non-empty list is kept, so repeat calls only clear loading.
		if (this.catchItems.isEmpty()) {
			this.catches.value = ItemList(catches)
			if (catches.isNotEmpty()) {
				dialogVisible.value = true
			}
		}
	}

	fun toggleChecked(position: Int) {
		this.catches.value = ItemList(
			catchItems.toMutableList().apply {
				// Replaces the whole ItemList so the state value changes; an out-of-range position
				// throws.
				this[position] = this[position].run { copy(isChecked = !isChecked) }
			}.toList()
		)
	}
}
