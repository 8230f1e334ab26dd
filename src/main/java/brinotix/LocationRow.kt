/*
 * Shows the current location text in a read-only, single-line outlined field with a location icon
 * at its end, and reports taps to the caller. The caller owns the text through a State of
 * TextFieldState and reacts to the tap, for example by opening a location picker.
 */
package brinotix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R
import app.components.ComponentTextField
import app.components.defaultOutlinedTextFieldColors
import app.fishing.model.TextFieldState
import ui.extensions.noRippleClickable
import ui.theme.AppColors
import ui.theme.AppDimens

/**
 * Reading state.value during composition makes the row recompose whenever the caller replaces the
 * TextFieldState.
 */
@Composable
fun LocationRow(
    state: State<TextFieldState>,
    onClicked: () -> Unit
) {
    // The field itself is read-only; tapping the row is handled by the modifier.
    val modifier = Modifier
        .padding(horizontal = AppDimens.padding)
        .noRippleClickable(onClicked)

    // The change callbacks are empty because readOnly blocks typing. The shown text changes only
    // when the caller updates state.
    ComponentTextField(
        value = state.value,
        onValueChange = {},
        onFocusChanged = {},
        modifier = modifier,
        readOnly = true,
        singleLine = true,
        maxLines = 1,
        trailingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_location_searching),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.exitIconSize),
                tint = MaterialTheme.colors.onPrimary,
            )
        },
        colors = defaultOutlinedTextFieldColors(
            backgroundColor = AppColors.colorCharcoal,
            textColor = AppColors.colorSilver,
            focusedLabelColor = AppColors.colorSilver,
            trailingIconColor = AppColors.colorSilver,
            unfocusedLabelColor = MaterialTheme.colors.onPrimary,
        )
    )
}
