/*
 * Tracks a mark's photos against a slot limit, three by default.
 */
package eu.eldenia.features.marks.presentation.edit

data class MarkPhotosState(
    val list: List<Album.Photo> = emptyList(),
    val maxSlots: Int = 3
) {

    fun hasFreeSlots(): Boolean {
        return getPhotoCount() < maxSlots
    }

    /**
     * Goes negative if the list outgrows maxSlots; for example, four photos with three slots gives
     * -1.
     */
    fun getFreeSlots() = maxSlots - getPhotoCount()

    fun getPhotoCount() = list.count()
}
