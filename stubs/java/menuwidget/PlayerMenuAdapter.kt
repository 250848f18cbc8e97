// Stand-in for the YouTube player library's overflow menu adapter (android-youtube-player's default
// UI, not served): one row of text a menu entry, a tap runs the entry.
package menuwidget

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import playerui.PlayerMenuItem

class PlayerMenuAdapter(private val context: Context, private val items: List<PlayerMenuItem>) :
    RecyclerView.Adapter<PlayerMenuAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = items[position].text
        holder.text.setOnClickListener(items[position].onClickListener)
    }

    override fun getItemCount() = items.size
}
