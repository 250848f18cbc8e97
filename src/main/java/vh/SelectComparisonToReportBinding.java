/*
 * Binds the select_comparison_to_report layout. inflate builds the view tree, and the private
 * constructor looks up the toolbar, the Compose host for the comparisons and the continue button
 * by id once, so callers read them as plain fields.
 */
package vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.weldevo.bestmirror.R;

/** View binding of select_comparison_to_report: the toolbar, the comparisons and the continue button. */
public final class SelectComparisonToReportBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final ComposeView scrollContent;
    public final Button continueButton;

    private SelectComparisonToReportBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.scrollContent = rootView.findViewById(R.id.scrollContent);
        this.continueButton = rootView.findViewById(R.id.continueButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SelectComparisonToReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added by hand afterwards, so the binding's
        // root is the inflated layout itself, never the parent; parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.select_comparison_to_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectComparisonToReportBinding(root);
    }
}
