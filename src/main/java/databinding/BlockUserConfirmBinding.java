/*
 * Holds the views of the block_user_confirm layout, each looked up once by id when inflate builds
 * the binding. Callers get an instance only through inflate, since the constructor is private, and
 * getRoot returns the layout's top FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of block_user_confirm: the gradient background, the title and the continue button. */
public final class BlockUserConfirmBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView gradientView;
    public final TextView title;
    public final Button continueButton;

    private BlockUserConfirmBinding(View root) {
        // The layout's top view must be a FrameLayout; any other type makes this cast throw
        // ClassCastException.
        this.rootView = (FrameLayout) root;
        this.gradientView = root.findViewById(R.id.gradientView);
        this.title = root.findViewById(R.id.title);
        this.continueButton = root.findViewById(R.id.continueButton);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BlockUserConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params still apply; a true attachToParent
        // then adds it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.block_user_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BlockUserConfirmBinding(root);
    }
}
