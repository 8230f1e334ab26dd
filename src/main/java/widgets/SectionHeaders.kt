package widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components.ComponentListHeaderPlain
import app.components.ComponentListHeaderPlainAction
import app.components.ComponentListHeaderPlainDoubleAction

/** A section's title, as the app's list headers show it. */
@Composable
fun SectionHeader(@StringRes titleRes: Int, modifier: Modifier = Modifier) =
    ComponentListHeaderPlain(title = titleRes, modifier = modifier)

/** A section's title with a text button at its end. */
@Composable
fun SectionHeaderWithButton(
    @StringRes titleRes: Int,
    @StringRes buttonTextRes: Int,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
) = ComponentListHeaderPlainAction(
    title = titleRes,
    actionTitle = buttonTextRes,
    modifier = modifier,
    actionOnClick = onButtonClick,
)

/** A section's title with an optional end text and an icon, each with its own click. */
@Composable
fun SectionHeaderWithActions(
    @StringRes titleRes: Int,
    @StringRes endTextRes: Int?,
    @DrawableRes iconRes: Int,
    onEndTextClick: () -> Unit,
    onIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ComponentListHeaderPlainDoubleAction(
    title = titleRes,
    modifier = modifier,
    actionRes = endTextRes,
    iconRes = iconRes,
    actionOnClick = onEndTextClick,
    iconOnClick = onIconClick,
)
