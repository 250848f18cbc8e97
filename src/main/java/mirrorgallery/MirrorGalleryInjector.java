package mirrorgallery;

import app.mirror.gallery.MirrorGalleryFragment;

/**
 * Injects the gallery of the photos taken in the mirror.
 */
public interface MirrorGalleryInjector {
    void injectBottomSheet(MirrorGalleryFragment mirrorGalleryFragment);
}
