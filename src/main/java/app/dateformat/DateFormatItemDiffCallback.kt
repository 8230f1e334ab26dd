/*
 * Tells DiffUtil that rows with equal text are the same item, and that such an item changed only
 * when its selection flag differs, so a toggle rebinds in place.
 */
package app.dateformat

import androidx.recyclerview.widget.DiffUtil

class DateFormatItemDiffCallback : DiffUtil.ItemCallback<DateFormatItemModel>() {

    override fun areItemsTheSame(
        oldItem: DateFormatItemModel,
        newItem: DateFormatItemModel
    ): Boolean {
        return oldItem.text == newItem.text
    }

    override fun areContentsTheSame(
        oldItem: DateFormatItemModel,
        newItem: DateFormatItemModel
    ): Boolean {
        return oldItem.text == newItem.text && oldItem.isSelected == newItem.isSelected
    }
}
