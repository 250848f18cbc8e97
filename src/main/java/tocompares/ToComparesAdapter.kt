package tocompares

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToCompareByUserRemote
import images.TopImageLoader

/**
 * One page per comparison of the owner: the two photos and the description. Each page's loaded
 * top photo is handed to [topImageLoader], which shows it behind the toolbar.
 */
class ToComparesAdapter(private val topImageLoader: TopImageLoader) : RecyclerView.Adapter<ToComparesAdapter.PageHolder>() {

    private var items: List<ToCompareByUserRemote> = emptyList()

    fun submit(comparisons: List<ToCompareByUserRemote>) {
        items = comparisons
        notifyDataSetChanged()
    }

    class PageHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_revision_to_compare, parent, false)
    ) {
        val topImage: ImageView = itemView.findViewById(R.id.top_image)
        val bottomImage: ImageView = itemView.findViewById(R.id.bottom_image)
        val description: TextView = itemView.findViewById(R.id.description)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(parent)

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        holder.description.text = item.description
        val topUrl = item.firstImage?.url
        holder.topImage.load(topUrl) {
            listener(onSuccess = { _, result -> if (topUrl != null) topImageLoader.loadTopImage(result.drawable, topUrl) })
        }
        holder.bottomImage.load(item.secondImage?.url)
    }
}
