/*
 * Holds the text and flags shown for one agreement. Every field has an empty or false default, so
 * an instance can be made without any agreement.
 */
package app.agreement3

data class DetailedAgreementUiState(
    val code: String = "",
    val title: String = "",
    val description: String = "",
    val negativeButtonText: String = "",
    val positiveButtonText: String = "",
    val mandatory: Boolean = false,
    val accepted: Boolean = false,
) {

    /**
     * Shows the description only as its length and leaves out accepted, unlike the generated
     * data-class form.
     */
    override fun toString(): String {
        return "DetailedAgreementUiState(" +
                "code=$code, " +
                "title=$title, " +
                "description=${description.length}, " +
                "negativeButtonText=$negativeButtonText, " +
                "positiveButtonText=$positiveButtonText, " +
                "mandatory=$mandatory" +
                ")"
    }
}
