package app.dateformat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DateFormatItemBinding

class DateFormatViewHolder(
    private val binding: DateFormatItemBinding,
    onClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The position is read at click time, so it follows later moves. It is NO_POSITION (-1)
        // while the row is being removed, and such a tap is ignored.
        itemView.setOnClickListener { adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick) }
    }

    fun bind(model: DateFormatItemModel) {
        binding.titleTextView.text = model.text
        binding.checkmark.visibility =
            if (model.isSelected) {
                View.VISIBLE
            } else {
                // GONE, not INVISIBLE, so unselected rows keep no space for the checkmark.
                View.GONE
            }
    }
}
