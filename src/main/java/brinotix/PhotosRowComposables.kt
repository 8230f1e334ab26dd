/*
 * Provides the add-photo icon composable for a photos row, created once in a private nested object
 * and exposed through a val.
 */
package brinotix

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.fishing.res.DrawableIds
import ui.theme.AppColors

internal object PhotosRowComposables {

	internal val addPhotoIconLambda: @Composable () -> Unit = PhotosRowAddPhotoIconContent.instance

	private object PhotosRowAddPhotoIconContent {
		/**
		 * The tint is taken from AppColors rather than from MaterialTheme.
		 */
		internal val instance: @Composable () -> Unit = {
			val color = AppColors.getColorSilver()
			Icon(
				painter = painterResource(id = DrawableIds.addPhotoIcon),
				contentDescription = "addPhotoIcon",
				tint = color
			)
		}
	}
}
