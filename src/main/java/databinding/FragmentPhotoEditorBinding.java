/*
 * Holds the views of the photo editor screen: toolbar icons, an image view, three editing views
 * from different libraries, a progress bar, two Compose hosts and four text views. inflate builds
 * the layout and hands its root to bind, which casts it to LinearLayout and passes it to the
 * private constructor, where each view is looked up by id once. Code that already has the inflated
 * view can call bind directly and skip inflating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.weldevo.bestmirror.R;
import com.yalantis.ucrop.view.UCropView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import viewbindings.FragmentViewBinding;

/**
 * View binding for fragment_photo_editor.xml.
 */
public final class FragmentPhotoEditorBinding implements FragmentViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView navIcon;
    @NonNull public final LinearLayout toolbarActions;
    @NonNull public final ImageView undoIcon;
    @NonNull public final ImageView redoIcon;
    @NonNull public final ImageView save;
    @NonNull public final ImageView photo;
    @NonNull public final UCropView uCropView;
    @NonNull public final GPUImageView gpuImageView;
    @NonNull public final PhotoEditorView photoEditorView;
    @NonNull public final ProgressBar loading;
    @NonNull public final ComposeView actionsView;
    @NonNull public final ComposeView actionControlView;
    @NonNull public final LinearLayout actionsTypesLayout;
    @NonNull public final TextView crop;
    @NonNull public final TextView adjust;
    @NonNull public final TextView filters;
    @NonNull public final TextView more;

    private FragmentPhotoEditorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.navIcon = rootView.findViewById(R.id.nav_icon);
        this.toolbarActions = rootView.findViewById(R.id.toolbar_actions);
        this.undoIcon = rootView.findViewById(R.id.undo_icon);
        this.redoIcon = rootView.findViewById(R.id.redo_icon);
        this.save = rootView.findViewById(R.id.save);
        this.photo = rootView.findViewById(R.id.photo);
        // The crop, GPU-filter and photo-editor views come from the uCrop, GPUImage and
        // PhotoEditor libraries, in that order.
        this.uCropView = rootView.findViewById(R.id.u_crop_view);
        this.gpuImageView = rootView.findViewById(R.id.gpu_image_view);
        this.photoEditorView = rootView.findViewById(R.id.photo_editor_view);
        this.loading = rootView.findViewById(R.id.loading);
        this.actionsView = rootView.findViewById(R.id.actions_view);
        this.actionControlView = rootView.findViewById(R.id.action_control_view);
        this.actionsTypesLayout = rootView.findViewById(R.id.actions_types_layout);
        this.crop = rootView.findViewById(R.id.crop);
        this.adjust = rootView.findViewById(R.id.adjust);
        this.filters = rootView.findViewById(R.id.filters);
        this.more = rootView.findViewById(R.id.more);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent still supplies layout params; attaching happens
        // by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_photo_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind, so inflating and binding an existing view share one lookup path.
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoEditorBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the given view is a LinearLayout, as the root of this
        // layout is.
        return new FragmentPhotoEditorBinding((LinearLayout) rootView);
    }
}
