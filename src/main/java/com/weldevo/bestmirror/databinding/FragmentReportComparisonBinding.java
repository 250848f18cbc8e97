/*
 * Binds fragment_report_comparison. inflate builds the tree, and bind stores the toolbar, the
 * scroll content ComposeView and the send button. The root stays an uncast View, so only the child
 * lookups depend on view types.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.weldevo.bestmirror.R;

/** View binding of fragment_report_comparison: the report-comparison screen. */
public final class FragmentReportComparisonBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final ComposeView scrollContent;
    public final Button send;

    private FragmentReportComparisonBinding(View rootView, Toolbar toolbar, ComposeView scrollContent, Button send) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollContent = scrollContent;
        this.send = send;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater so it returns this layout's root rather than parent; the root
     * then joins parent only when attachToParent is true.
     */
    public static FragmentReportComparisonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report_comparison, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * An absent id leaves its field null.
     */
    public static FragmentReportComparisonBinding bind(View root) {
        return new FragmentReportComparisonBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.scrollContent), root.findViewById(R.id.send));
    }
}
