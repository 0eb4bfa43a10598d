/*
 * Binds a fixed count of rows, each a TextView inflated from item_level, and passes the tapped
 * row's level number to the callback.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tj.easyapps.wordsearch.R

/** Levels 1..[count]; those above [selected] are locked and ignore taps. */
class LevelsAdapter(val count: Int, val selected: Int, val callback: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_level, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val level = position + 1
        // With selected = 3, level 3 is open, while level 4 is disabled, drawn at 0.4 alpha and
        // has no listener.
        val open = level <= selected
        (holder.itemView as TextView).apply {
            text = level.toString()
            isEnabled = open
            alpha = if (open) 1f else 0.4f
            // Recycled rows keep their old listener, so a locked row must have it set to null
            // here.
            setOnClickListener(if (open) View.OnClickListener { callback(level) } else null)
        }
    }
}
