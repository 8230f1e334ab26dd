/*
 * Binds a LocalPackage to the two-line row with a themed delete icon. One tap disables the icon
 * and sends Delete with the package id. The icon stays disabled until the row is bound again.
 */
package eu.eldenia.app.feature.offlinemaps.list.viewholder

import android.content.res.ColorStateList
import androidx.core.view.isVisible
import eu.eldenia.app.feature.offlinemaps.list.ActionOnItem
import eu.eldenia.app.feature.offlinemaps.list.item.ListItem
import eu.eldenia.app.feature.offlinemaps.list.item.LocalPackage
import eu.eldenia.fishdeeper.R
import ui.extensions.resolveThemeAttribute
import md.ComponentListItemDoubleBinding

internal class LocalPackageItemViewHolder(
    private val binding: ComponentListItemDoubleBinding,
    private val actionOnItem: (ActionOnItem) -> Unit,
) : PackageItemViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        // Fails with IllegalArgumentException for any other ListItem subtype.
        require(item is LocalPackage)

        binding.title.text = item.title
        binding.size.text = item.size

        binding.trailingIcon.setImageResource(R.drawable.ic_glyphs_system_delete_24dp)
        binding.trailingIcon.imageTintList = ColorStateList.valueOf(
            binding.root.context.resolveThemeAttribute(
                attr = R.attr.colorDeeperWhite,
            ),
        )
        binding.trailingIcon.isVisible = true
        // The icon must be re-enabled here because a tap disables it; without this, a reused row
        // would keep an inert delete icon.
        binding.trailingIcon.isEnabled = true

        binding.trailingIcon.setOnClickListener {
            // The icon is disabled before the action is sent, so repeated taps on this binding
            // cannot send Delete twice.
            it.isEnabled = false
            actionOnItem(ActionOnItem.Delete(item.packageId))
        }
    }
}
