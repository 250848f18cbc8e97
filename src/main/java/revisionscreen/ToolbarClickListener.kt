package revisionscreen

import android.view.View
import android.widget.Toast
import com.weldevo.bestmirror.R

/**
 * Search and settings of the feed's toolbar share this listener, which holds no screen: they are
 * not open yet, and a tap says so.
 */
class ToolbarClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(v.context, R.string.revision_coming_soon, Toast.LENGTH_SHORT).show()
    }
}
