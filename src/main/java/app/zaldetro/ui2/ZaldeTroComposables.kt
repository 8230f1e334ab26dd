/*
 * Stores composable lambdas in a singleton. Two of them draw the same silver trailing icon. The
 * other two build a complete edit form from remembered states and render ZaldeTroEditScreenContent
 * inside a Surface. Those two form builders differ only in the holder class they use and in the
 * Boolean passed as the second argument: true in lambda3, false in lambda4. In both, each text
 * field starts with only its label set, both "other" toggles start false and isEnabled starts
 * true. Because every callback is a no-op, user input never changes those states after the first
 * composition.
 */
package app.zaldetro.ui2

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import app.fishing.model.TextFieldState
import app.fishing.res.DrawableIds
import eu.eldenia.features.marks.presentation.edit.MarkPhotosState
import ui.theme.AppColors

/**
 * Every member is a var, so any code can assign a different lambda. Whatever was assigned last is
 * what gets composed, and nothing here restores the initial lambda.
 */
object ZaldeTroComposables {
    /**
     * Resolves the trailingIcon drawable through painterResource on each composition and tints it
     * AppColors.colorSilver. The contentDescription is a fixed string, so accessibility services
     * announce the same text wherever this icon appears.
     */
    var lambda1: @Composable (() -> Unit) = {
        Icon(painter = painterResource(id = DrawableIds.trailingIcon), contentDescription = "trailingIcon", tint = AppColors.colorSilver)
    }

    /**
     * Draws the same drawable, description and tint as lambda1, but it is a separate var.
     * Reassigning or editing one has no effect on the other, so any change to the icon must be
     * made in both places.
     */
    var lambda2: @Composable (() -> Unit) = {
        Icon(painter = painterResource(id = DrawableIds.trailingIcon), contentDescription = "trailingIcon", tint = AppColors.colorSilver)
    }

    /**
     * Each field gets its own remember call, so its value survives recomposition and stays tied to
     * this call site. The calls must stay unconditional and in the same order, because remember
     * matches slots by position. The 24 callbacks below are passed by position, so a parameter
     * added to ZaldeTroEditScreenContent must be inserted at the matching place here.
     */
    var lambda3: @Composable (() -> Unit) = {
        val formState = FormStateHolder(
            fish = remember { mutableStateOf(TextFieldState(label = "Fish type")) },
            length = remember { mutableStateOf(TextFieldState(label = "Length (cm)")) },
            weight = remember { mutableStateOf(TextFieldState(label = "Weight (kg)")) },
            photos = remember { mutableStateOf(MarkPhotosState()) },
            note = remember { mutableStateOf(TextFieldState(label = "Note")) },
            bait = remember { mutableStateOf(IconTextState(label = "Bait and Lure")) },
            otherBait = remember { mutableStateOf(false) },
            baitCustomName = remember { mutableStateOf(TextFieldState(label = "Bait and Lure title")) },
            technique = remember { mutableStateOf(IconTextState(label = "Technique")) },
            otherTechnique = remember { mutableStateOf(false) },
            techniqueCustomName = remember { mutableStateOf(TextFieldState(label = "Technique title")) },
            temperature = remember { mutableStateOf(TextFieldState(label = "Water temperature (*C)")) },
            location = remember { mutableStateOf(TextFieldState(label = "Location")) },
            date = remember { mutableStateOf(TextFieldState(label = "Date")) },
            time = remember { mutableStateOf(TextFieldState(label = "Time")) },
            isEnabled = remember { mutableStateOf(true) }
        )
        Surface {
            // Preview: every callback is a no-op
            ZaldeTroEditScreenContent(
                formState,
                true,
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {}
            )
        }
    }

    /**
     * Repeats lambda3 field for field but wraps the states in FormStateHolderAlt and passes false
     * as the second argument. Its remember calls belong to its own composition slots, so its state
     * is never shared with lambda3. Its 24 positional no-op callbacks must also follow any change
     * to ZaldeTroEditScreenContent's parameter list.
     */
    var lambda4:@Composable (() -> Unit) = {
        val formState = FormStateHolderAlt(
            fish = remember { mutableStateOf(TextFieldState(label = "Fish type")) },
            length = remember { mutableStateOf(TextFieldState(label = "Length (cm)")) },
            weight = remember { mutableStateOf(TextFieldState(label = "Weight (kg)")) },
            photos = remember { mutableStateOf(MarkPhotosState()) },
            note = remember { mutableStateOf(TextFieldState(label = "Note")) },
            bait = remember { mutableStateOf(IconTextState(label = "Bait and Lure")) },
            otherBait = remember { mutableStateOf(false) },
            baitCustomName = remember { mutableStateOf(TextFieldState(label = "Bait and Lure title")) },
            technique = remember { mutableStateOf(IconTextState(label = "Technique")) },
            otherTechnique = remember { mutableStateOf(false) },
            techniqueCustomName = remember { mutableStateOf(TextFieldState(label = "Technique title")) },
            temperature = remember { mutableStateOf(TextFieldState(label = "Water temperature (*C)")) },
            location = remember { mutableStateOf(TextFieldState(label = "Location")) },
            date = remember { mutableStateOf(TextFieldState(label = "Date")) },
            time = remember { mutableStateOf(TextFieldState(label = "Time")) },
            isEnabled = remember { mutableStateOf(true) }
        )
        Surface {
            // Preview: every callback is a no-op
            ZaldeTroEditScreenContent(
                formState,
                false,
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {}
            )
        }
    }
}
