package tutorial

import android.graphics.drawable.InsetDrawable
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.weldevo.bestmirror.databinding.ViewComparisonControlsPartialBinding

/** Puts the loaded owner picture on the owner-profile button, [insets] pixels in from its edges. */
class OwnerProfileImageListener(
    private val binding: ViewComparisonControlsPartialBinding,
    private val insets: Int,
) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        binding.ownerProfileButton.setImageDrawable(InsetDrawable(result.drawable, insets))
    }
}
