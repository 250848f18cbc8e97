/*
 * Backs the feed's pager with one page per comparison. Construction starts three collectors on the
 * fragment's view lifecycle: the feed list replaces the items, a non-active user status opens the
 * suspended-or-blocked screen, and each no-connection event opens the offline screen. Binding
 * loads both photos and passes the current page's top image to the fragment. A tap on either photo
 * records the vote in the view model and scrolls the pager one page forward.
 */
package revisionscreen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.revision.model.VoteChoice
import coil.load
import com.weldevo.bestmirror.R
import com.weldevo.bestmirror.features.revision.home.presentation.RevisionFragment
import com.weldevo.bestmirror.features.revision.suspendorblocked.presentation.model.UserStatusType
import kotlinx.coroutines.launch
import revision.ToCompareForMe

/**
 * One page per comparison of the feed: the two photos and the description. Tapping a photo votes
 * for it and moves on to the next pair. The adapter follows the view model's feed, and the feed's
 * events (a suspended or blocked account, no connection) while the screen's view exists.
 */
class RevisionPagerAdapter(private val fragment: RevisionFragment) :
    RecyclerView.Adapter<RevisionPagerAdapter.PageHolder>() {

    /**
     * Replaced as a whole by each feed emission; bind and vote positions index into this list.
     */
    private var items: List<ToCompareForMe> = emptyList()

    /**
     * viewLifecycleOwner is read here, so the adapter must be created while the fragment's view
     * exists; the collectors pause below STARTED, resume on the next start and end with the view.
     */
    init {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine so the collectors run side by side
                // instead of the first blocking the rest.
                launch {
                    fragment.viewModel.feedItems.collect {
                        items = it
                        // No diff of old and new lists is made, so every emission redraws all
                        // pages.
                        notifyDataSetChanged()
                    }
                }
                launch {
                    // Active statuses are ignored; any other status is passed to the
                    // suspended-or-blocked screen under the key suspend_or_blocked_type.
                    fragment.viewModel.userStatusEventsFlow.collect { status ->
                        if (status != UserStatusType.Active) {
                            fragment.findNavController().navigate(
                                R.id.action_revision_fragment_to_suspend_or_blocked_fragment,
                                bundleOf("suspend_or_blocked_type" to status),
                            )
                        }
                    }
                }
                launch {
                    fragment.viewModel.noConnectionEventsFlow.collect {
                        fragment.findNavController().navigate(R.id.action_global_offline_fragment)
                    }
                }
            }
        }
    }

    /**
     * Looks up the three views once per holder, so rebinding only sets their content.
     */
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
            // The check runs when the load succeeds, not at bind time, so a holder that has moved
            // off the current page by then, or an item with no top URL, is skipped.
            listener(onSuccess = { _, result ->
                if (holder.bindingAdapterPosition == fragment.viewModel.currentPage && topUrl != null) {
                    fragment.setTopImage(result.drawable, topUrl)
                }
            })
        }
        // The bottom photo has no listener; only the top photo is reported to the fragment.
        holder.bottomImage.load(item.secondImage?.url)
        // Listeners are set again on every bind, so a recycled holder votes for the item it now
        // shows.
        holder.topImage.setOnClickListener { vote(holder, VoteChoice.TOP) }
        holder.bottomImage.setOnClickListener { vote(holder, VoteChoice.BOTTOM) }
    }

    /**
     * The position is read at tap time; NO_POSITION means the holder is no longer bound, so the
     * tap is dropped. Otherwise, for example, a vote on page 3 is recorded and the pager scrolls
     * with animation to page 4.
     */
    private fun vote(holder: PageHolder, choice: VoteChoice) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        fragment.viewModel.vote(position, choice)
        fragment.binding.toComparePager.setCurrentItem(position + 1, true)
    }
}
