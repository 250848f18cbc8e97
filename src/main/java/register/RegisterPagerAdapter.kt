package register

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.weldevo.bestmirror.features.revision.register.presentation.RegisterFragment
import registerdata.RegisterStep

/**
 * One page per registration step ([RegisterStep]). The steps' own screens are not in the tree, so
 * each page is an empty frame; the screen moves through the pages as the steps are confirmed.
 */
internal class RegisterPagerAdapter(private val fragment: RegisterFragment) :
    RecyclerView.Adapter<RegisterPagerAdapter.PageHolder>() {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = RegisterStep.entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        FrameLayout(fragment.requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        },
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) = Unit
}
