/*
 * Shows a focusable popup with a title over an activity view while a slow task runs. The
 * constructor only stores its inputs; startWaitPopup inflates the waitpopup layout, sets its
 * custom_title text and centres the window on the view found by mainResourceID, and stopWaitPopup
 * dismisses it.
 */
package com.weldevo.bestmirror.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldevo.bestmirror.R;

public class CustomWaitPopup {
    private Activity ctx;
    private PopupWindow customWindow;
    private int mainResourceID;
    private String title;


    public CustomWaitPopup(Activity ctx, int mainResourceID, String title) {
        this.ctx = ctx;
        this.mainResourceID = mainResourceID;
        this.title = title;
    }

    public void startWaitPopup() {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.waitpopup, null);
        customWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView customTitle = (TextView) layout.findViewById(R.id.custom_title);
        customTitle.setText(title);
        customWindow.setFocusable(true);
        // The view with mainResourceID must be in the activity's current layout, since the window
        // is anchored to it.
        customWindow.showAtLocation((View) ctx.findViewById(mainResourceID), Gravity.CENTER, 0, 0);
    }

    /**
     * A call before startWaitPopup finds no window and does nothing.
     */
    public void stopWaitPopup() {
        if (customWindow != null) {
            customWindow.dismiss();
        }
    }
}
