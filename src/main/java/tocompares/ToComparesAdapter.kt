package tocompares

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.weldevo.bestmirror.features.revision.core.data.remote.dto.response.ToCompareByUserRemote
import images.TopImageLoader
import revisionscreen.RevisionPagerAdapter.PageHolder

/**
 * One page per comparison of the owner: the two photos and the description, in the feed's page. Each page's loaded
 * top photo is handed to [topImageLoader], which shows it behind the toolbar.
 */
class ToComparesAdapter(private val topImageLoader: TopImageLoader) : RecyclerView.Adapter<PageHolder>() {

    private var items: List<ToCompareByUserRemote> = emptyList()

    fun submit(comparisons: List<ToCompareByUserRemote>) {
        items = comparisons
        notifyDataSetChanged()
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
