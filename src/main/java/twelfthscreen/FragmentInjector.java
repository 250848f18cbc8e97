/*
 * Declares how the photo viewer fragment receives its injected members.
 */
package twelfthscreen;

import com.weldevo.bestmirror.features.photo.presentation.PhotoFragment;

/**
 * Injects the photo viewer.
 */
public interface FragmentInjector {
    void injectPhotoFragment(PhotoFragment photoFragment);
}
