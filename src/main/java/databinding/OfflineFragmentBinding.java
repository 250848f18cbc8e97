/*
 * Holds the offline screen's views: two buttons and a Compose host under a ConstraintLayout root.
 * Nothing here inflates or looks views up; whoever builds it passes each view to the public
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for fragment_offline.xml; OfflineFragment looks the views up itself.
 */
public final class OfflineFragmentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final Button backToMirror;
    @NonNull public final ComposeView gradientView;
    @NonNull public final MaterialButton tryAgain;

    /**
     * tryAgain is typed as MaterialButton and backToMirror as a plain Button, so only the former
     * offers Material button calls without a cast.
     */
    public OfflineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button backToMirror,
            @NonNull ComposeView gradientView, @NonNull MaterialButton tryAgain) {
        this.rootView = rootView;
        this.backToMirror = backToMirror;
        this.gradientView = gradientView;
        this.tryAgain = tryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
