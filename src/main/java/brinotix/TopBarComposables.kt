/*
 * Supplies three top-bar icon composables: back, delete and save. Each is created once in a
 * private nested object and held by a val on the outer object, so every read returns that same
 * lambda. All three are tinted with the theme's onSurface colour.
 */
package brinotix

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.fishing.res.DrawableIds

internal object TopBarComposables {

	internal val backIconLambda: @Composable () -> Unit = TopBarBackIconContent.instance

	internal val deleteIconLambda: @Composable () -> Unit = TopBarDeleteIconContent.instance

	internal val saveIconLambda: @Composable () -> Unit = TopBarSaveIconContent.instance

	private object TopBarBackIconContent {
		/**
		 * Back uses the built-in Close vector rather than a drawable resource.
		 */
		internal val instance: @Composable () -> Unit = {
			Icon(
				imageVector = Icons.Default.Close,
				contentDescription = "backIcon",
				tint = MaterialTheme.colors.onSurface
			)
		}
	}

	private object TopBarDeleteIconContent {
		/**
		 * Delete and save both load their drawables through painterResource by resource id.
		 */
		internal val instance: @Composable () -> Unit = {
			Icon(
				painter = painterResource(id = DrawableIds.deleteIcon),
				contentDescription = "deleteIcon",
				tint = MaterialTheme.colors.onSurface
			)
		}
	}

	private object TopBarSaveIconContent {
		internal val instance: @Composable () -> Unit = {
			Icon(
				painter = painterResource(id = DrawableIds.saveIcon),
				contentDescription = "saveIcon",
				tint = MaterialTheme.colors.onSurface
			)
		}
	}
}
