/*
 * Inflates the gallery fragment layout and gives typed access to its views. inflate looks up each
 * required child by id in a fixed order and throws if any one is absent, so a returned binding
 * always has every required view. It keeps four of those views, and getRoot returns the root, cast
 * to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.weldevo.bestmirror.R;

import viewbindings.FragmentViewBinding;

public final class GalleryFragmentBinding implements FragmentViewBinding {

    public final ConstraintLayout rootView;
    public final ConstraintLayout emptyGalleryLayout;
    public final MaterialButton permissionButton;
    public final ConstraintLayout permissionNotGrantedLayout;
    public final RecyclerView recyclerView;

    public GalleryFragmentBinding(ConstraintLayout rootView, ConstraintLayout emptyGalleryLayout, MaterialButton permissionButton, ConstraintLayout permissionNotGrantedLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyGalleryLayout = emptyGalleryLayout;
        this.permissionButton = permissionButton;
        this.permissionNotGrantedLayout = permissionNotGrantedLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates without attaching to the given parent, so the caller decides when the root joins
     * the view hierarchy.
     */
    public static GalleryFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        var rootView = layoutInflater.inflate(R.layout.fragment_gallery, viewGroup, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.empty_gallery_layout;
        var emptyGalleryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.empty_gallery_layout);
        // Each nested check runs only if the previous view was found, and missingId is set just
        // before each lookup, so it names the first absent view. For example, if recycler_view is
        // missing, the exception reports that id's resource name.
        if (emptyGalleryLayout != null) {
            missingId = R.id.gallery_access_denied;
            // This view and the other text and image views checked below must exist but are not
            // kept in the binding.
            var galleryAccessDenied = (TextView) ViewBindings.findChildViewById(rootView, R.id.gallery_access_denied);
            if (galleryAccessDenied != null) {
                missingId = R.id.gallery_empty;
                var galleryEmpty = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gallery_empty);
                if (galleryEmpty != null) {
                    missingId = R.id.gallery_no_access;
                    var galleryNoAccess = (ImageView) ViewBindings.findChildViewById(rootView, R.id.gallery_no_access);
                    if (galleryNoAccess != null) {
                        missingId = R.id.nothing_here;
                        var nothingHere = (TextView) ViewBindings.findChildViewById(rootView, R.id.nothing_here);
                        if (nothingHere != null) {
                            missingId = R.id.permission;
                            var permissionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.permission);
                            if (permissionButton != null) {
                                missingId = R.id.permission_not_granted_layout;
                                var permissionNotGrantedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.permission_not_granted_layout);
                                if (permissionNotGrantedLayout != null) {
                                    missingId = R.id.recycler_view;
                                    var recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                    if (recyclerView != null) {
                                        missingId = R.id.take_photo;
                                        var takePhoto = (TextView) ViewBindings.findChildViewById(rootView, R.id.take_photo);
                                        if (takePhoto != null) {
                                            // Only reached after all nine lookups succeed. The
                                            // root is cast to ConstraintLayout, so a layout with a
                                            // different root type fails here with a
                                            // ClassCastException.
                                            return new GalleryFragmentBinding((ConstraintLayout) rootView, emptyGalleryLayout, permissionButton, permissionNotGrantedLayout, recyclerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the message ends with the full resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
