/*
 * Holds ready-made composable lambdas that can be passed wherever a slot of composable content is
 * expected.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

object CapsuleButtonComposables {

	/**
	 * Draws nothing; fills a content slot with no output.
	 */
	val placeholderLambda: @Composable () -> Unit = {}

	val contentLambda: @Composable () -> Unit = {

		Column(

			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start

		) {

			CapsuleButtonString(

				text = "Capsule button"

			)

		}

	}
}
