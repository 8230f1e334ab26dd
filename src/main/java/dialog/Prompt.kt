/*
 * Dialog content with a title and subtitle, as a one-button or two-button variant that carries its
 * button labels.
 */
package dialog

sealed class Prompt(
    val title: String,
    val subtitle: String,
) {

    class TwoButtonPrompt(
        title: String,
        subtitle: String,
        val firstButton: String,
        val secondButton: String
    ) : Prompt(
        title,
        subtitle
    )

    class OneButtonPrompt(
        title: String,
        subtitle: String,
        val button: String,
    ) : Prompt(
        title,
        subtitle
    )
}
