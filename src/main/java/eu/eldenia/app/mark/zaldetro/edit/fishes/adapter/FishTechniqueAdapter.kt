/*
 * Builds each row in code as a full-width TextView with padding and 16sp text. setItems swaps in
 * the whole list and redraws every row. Each bind sets a fresh click listener, so a recycled row
 * reports the item it shows now.
 */
package eu.eldenia.app.mark.zaldetro.edit.fishes.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The technique list's rows, one name a row; a tapped row is handed to [onClick]. */
class FishTechniqueAdapter(private val onClick: (FishTechniqueItem) -> Unit) :
    RecyclerView.Adapter<FishTechniqueAdapter.Holder>() {

    private var items: List<FishTechniqueItem> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(items: List<FishTechniqueItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 16dp is converted to pixels with the screen density. For example, at density 3.0 this
        // gives 48 px on every side.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, parent.resources.displayMetrics).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.text.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = items.size
}
