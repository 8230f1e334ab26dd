/*
 * Provides the delete-photo dialog's confirm label, cancel label and title as composable lambdas.
 * Each is created once in a private nested object and held by a val here, so callers always get
 * the same instance. The labels are looked up with stringResource when composed, and they use the
 * same confirm and cancel ids as the delete-catch dialog.
 */
package brinotix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fishing.res.StringIds

internal object DeletePhotoDialogComposables {

	/**
	 * The receiver is RowScope so that this lambda fits button content slots.
	 */
	internal val confirmButtonLambda: @Composable RowScope.() -> Unit = DeletePhotoConfirmButtonContent.instance

	internal val cancelButtonLambda: @Composable RowScope.() -> Unit = DeletePhotoCancelButtonContent.instance

	internal val titleLambda: @Composable () -> Unit = DeletePhotoTitleContent.instance

	private object DeletePhotoConfirmButtonContent {
		internal val instance: @Composable RowScope.() -> Unit = {
			Text(
				text = stringResource(id = StringIds.confirmLabel),
				color = MaterialTheme.colors.secondary,
				style = MaterialTheme.typography.button
			)
		}
	}

	private object DeletePhotoCancelButtonContent {
		internal val instance: @Composable RowScope.() -> Unit = {
			Text(
				text = stringResource(id = StringIds.cancelLabel),
				color = MaterialTheme.colors.secondary,
				style = MaterialTheme.typography.button
			)
		}
	}

	private object DeletePhotoTitleContent {
		/**
		 * Of the three lambdas, only this title's string id differs from the delete-catch dialog.
		 */
		internal val instance: @Composable () -> Unit = {
			Text(
				text = stringResource(id = StringIds.deletePhotoTitle),
				color = MaterialTheme.colors.onPrimary,
				style = MaterialTheme.typography.h6
			)
		}
	}
}
