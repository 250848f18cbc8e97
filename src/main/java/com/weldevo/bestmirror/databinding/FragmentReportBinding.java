/*
 * Binds fragment_report. The constructor takes the inflated root and looks up the toolbar and the
 * four buttons itself, and inflate is the only place an instance is created.
 */
package com.weldevo.bestmirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.weldevo.bestmirror.R;

/** View binding of fragment_report: the report screen's toolbar and its four choices. */
public final class FragmentReportBinding implements ViewBinding {
    private final View rootView;
    public final Toolbar toolbar;
    public final Button blockUser;
    public final Button blockAndReportUser;
    public final Button reportUser;
    public final Button reportComparison;

    /**
     * Lookups run in the constructor, so each field is set once from root's subtree and is null if
     * its id is absent.
     */
    private FragmentReportBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.blockUser = rootView.findViewById(R.id.blockUser);
        this.blockAndReportUser = rootView.findViewById(R.id.blockAndReportUser);
        this.reportUser = rootView.findViewById(R.id.reportUser);
        this.reportComparison = rootView.findViewById(R.id.reportComparison);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflating with attach false returns the report root itself. It is added to parent only when
     * asked, and a null parent with a true flag throws.
     */
    public static FragmentReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentReportBinding(root);
    }
}
