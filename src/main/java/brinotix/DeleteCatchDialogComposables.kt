/*
 * Supplies fixed composable lambdas for a delete-catch dialog's confirm label, cancel label and
 * title. Each lambda is built once in a private nested object and re-exposed by a val here, so
 * every read yields the same instance. The text comes from stringResource during composition.
 */
package brinotix

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.fishing.res.StringIds

internal object DeleteCatchDialogComposables {

	/**
	 * The RowScope receiver matches button content slots, and the confirm and cancel labels share
	 * the secondary colour and button typography.
	 */
	internal val confirmButtonLambda: @Composable RowScope.() -> Unit = DeleteCatchConfirmButtonContent.instance

	internal val cancelButtonLambda: @Composable RowScope.() -> Unit = DeleteCatchCancelButtonContent.instance

	internal val titleLambda: @Composable () -> Unit = DeleteCatchTitleContent.instance

	private object DeleteCatchConfirmButtonContent {
		internal val instance: @Composable RowScope.() -> Unit = {
			Text(
				text = stringResource(StringIds.confirmLabel),
				color = MaterialTheme.colors.secondary,
				style = MaterialTheme.typography.button
			)
		}
	}

	private object DeleteCatchCancelButtonContent {
		internal val instance: @Composable RowScope.() -> Unit = {
			Text(
				text = stringResource(StringIds.cancelLabel),
				color = MaterialTheme.colors.secondary,
				style = MaterialTheme.typography.button
			)
		}
	}

	private object DeleteCatchTitleContent {
		/**
		 * The title uses onPrimary and h6, unlike the two button labels.
		 */
		internal val instance: @Composable () -> Unit = {
			Text(
				text = stringResource(StringIds.deleteCatchTitle),
				color = MaterialTheme.colors.onPrimary,
				style = MaterialTheme.typography.h6
			)
		}
	}
}
