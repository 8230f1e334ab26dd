/*
 * Binds a DownloadablePackage to a two-line row that shows its title and size. The trailing icon
 * is set up as a themed download button that sends Download with the package id to the callback.
 */
package eu.eldenia.app.feature.offlinemaps.list.viewholder

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import eu.eldenia.app.feature.offlinemaps.list.ActionOnItem
import eu.eldenia.app.feature.offlinemaps.list.item.DownloadablePackage
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import eu.eldenia.fishdeeper.R
import ui.extensions.resolveThemeAttribute
import md.ComponentListItemDoubleBinding

internal class DownloadableItemViewHolder(
    private val binding: ComponentListItemDoubleBinding,
    private val actionOnItem: (ActionOnItem) -> Unit,
) : PackageItemViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        // Fails with IllegalArgumentException for any other ListItem subtype.
        require(item is DownloadablePackage)

        binding.title.text = item.title
        binding.size.text = item.size

        binding.trailingIcon.setImageResource(R.drawable.ic_glyphs_system_download_file_24dp)
        // The tint is resolved from the colorDeeperWhite theme attribute against the row's own
        // context, so it follows the active theme.
        binding.trailingIcon.imageTintList = ColorStateList.valueOf(
            binding.root.context.resolveThemeAttribute(
                attr = R.attr.colorDeeperWhite,
            ),
        )
        // The icon is made visible on every bind rather than left to the layout's default.
        binding.trailingIcon.isVisible = true

        // setOnClickListener replaces the previous listener, so the action always uses the
        // packageId of the item bound now.
        binding.trailingIcon.setOnClickListener { actionOnItem(ActionOnItem.Download(item.packageId)) }
    }
}
