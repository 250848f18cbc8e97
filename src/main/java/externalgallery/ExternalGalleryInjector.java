package externalgallery;

import app.gallery.external.ExternalGalleryFragment;

/**
 * Injects the gallery of the device's photos.
 */
public interface ExternalGalleryInjector {
    void injectExternalGalleryFragment(ExternalGalleryFragment externalGalleryFragment);
}
