/*
 * Provides a single trailing-icon composable for a location row, built once in a private nested
 * object and exposed as a val that always returns that lambda.
 */
package brinotix

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.fishing.res.DrawableIds
import ui.theme.AppColors

internal object LocationRowComposables {

	internal val trailingIconLambda: @Composable () -> Unit = LocationRowTrailingIconContent.instance

	private object LocationRowTrailingIconContent {
		/**
		 * The tint comes from AppColors.getColorSilver, not from the Material theme.
		 */
		internal val instance: @Composable () -> Unit = {
			Icon(
				painter = painterResource(id = DrawableIds.trailingIcon),
				contentDescription = "trailingIcon",
				tint = AppColors.getColorSilver()
			)
		}
	}
}
