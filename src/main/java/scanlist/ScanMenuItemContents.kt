/*
 * Supplies row-scoped composable lambdas that each show one menu label from string resources.
 */
package scanlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.eldenia.fishdeeper.R

/**
 * The labels of a scan row's menu items, one for each item of ScanItemMenuContent.
 */
object ScanMenuItemContents {

    /**
     * Each call builds a new lambda, and stringResource runs only when it composes, so the label
     * follows the current configuration's locale.
     */
    fun downloadContent(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_download)) }

    fun secondItemContent(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.scan_menu_button_rename)) }

    fun exportCsvContent(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.scan_menu_button_export_csv)) }

    fun lastItemContent(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.button_delete)) }
}
