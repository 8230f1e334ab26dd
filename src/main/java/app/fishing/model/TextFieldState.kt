package app.fishing.model

/**
 * State of a text field (ComponentTextField and the edit screens' fields).
 * @param text: the current text.
 * @param label: the label above the field; [caption] is the same for the older edit screens.
 * @param hintText: shown while the text is empty; [placeHolder] is the same for other screens.
 * @param iconUrl: an icon shown beside the text (bait, fish and technique fields), if any.
 * @param isFocused: whether the field has focus; [setFocus] asks for it.
 * @param isValid: false shows the field as in error.
 * @param isPasswordVisible: for a password field, whether its text is shown.
 * @param validator, validationFilter, isTextValidator: a new text is taken only if this accepts it.
 */
data class TextFieldState(
    val text: String = "",
    val label: String = "",
    val caption: String = "",
    val hintText: String = "",
    val placeHolder: String = "",
    val iconUrl: String? = null,
    val isFocused: Boolean = false,
    val setFocus: Boolean = false,
    val isValid: Boolean = true,
    val isPasswordVisible: Boolean = false,
    val validator: (String) -> Boolean = { true },
    val validationFilter: (String) -> Boolean = validator,
    val isTextValidator: (String) -> Boolean = validationFilter,
)
