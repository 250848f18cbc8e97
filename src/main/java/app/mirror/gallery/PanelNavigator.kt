package app.mirror.gallery

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.weldevo.bestmirror.R
import models.Photo

/** Moves from the gallery pager to the photo screen, from which the photo is edited. */
class PanelNavigator {

    fun openEditor(fragmentManager: FragmentManager, photos: List<Photo>) {
        val photo = photos.single()
        // Any fragment of the pager's pages finds the pager's nav controller through its parents.
        NavHostFragment.findNavController(fragmentManager.fragments.first())
            .navigate(
                R.id.action_gallery_pager_fragment_to_photo_fragment,
                bundleOf("picture_id" to photo.id, "is_external_gallery" to false)
            )
    }
}
