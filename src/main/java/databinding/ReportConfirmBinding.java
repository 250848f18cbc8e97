/*
 * Holds the views of the report_confirm layout: a FrameLayout root with two Compose hosts and a
 * button. Only inflate creates it, and each view is found by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.weldevo.bestmirror.R;

/** View binding of report_confirm: the gradient background, the check and the continue button. */
public final class ReportConfirmBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ComposeView gradientView;
    public final ComposeView checkView;
    public final Button continueButton;

    private ReportConfirmBinding(View root) {
        // The layout's top view must be a FrameLayout, or this cast throws ClassCastException.
        this.rootView = (FrameLayout) root;
        this.gradientView = root.findViewById(R.id.gradientView);
        this.checkView = root.findViewById(R.id.checkView);
        this.continueButton = root.findViewById(R.id.continueButton);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReportConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout params apply; a true attachToParent needs a
        // non-null parent for the addView below.
        View root = inflater.inflate(R.layout.report_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ReportConfirmBinding(root);
    }
}
