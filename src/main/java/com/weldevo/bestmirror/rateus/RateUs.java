/*
 * Decides when to show a rate-us prompt by counting calls to openFragment, and remembers whether
 * the user has answered it. While the stored flag is true, openFragment reads the counter,
 * increments it and asks MainActivity to open the prompt when the old value is 2 modulo 8.
 * clickYes and clickNo clear the flag permanently, and clickYes also calls openMarketLink with the
 * app's package name.
 */
package com.weldevo.bestmirror.rateus;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.weldevo.bestmirror.view.MainActivity;

import pl.weldevo.netigenapi.Utils;

public class RateUs {
    private Context context;

    private SharedPreferences sharedPrefRateUsNumberOpen;
    private SharedPreferences sharedPrefRateUsIsOpnen;
    private MainActivity activity;
    private long openAppsTime;


    public RateUs(Context context, MainActivity activity) {
        this.context = context;
        // Counter and flag live in two separate preference files, both opened through the
        // activity.
        sharedPrefRateUsNumberOpen = activity.getSharedPreferences("NumberOpen", Context.MODE_PRIVATE);
        sharedPrefRateUsIsOpnen = activity.getSharedPreferences("IsOpen", Context.MODE_PRIVATE);
        this.activity = activity;
        openAppsTime = System.currentTimeMillis();
    }

    private void addOpen() {
        // The counter starts at 0 when nothing has been stored yet.
        int numbreopen = sharedPrefRateUsNumberOpen.getInt("numberOpen", 0);
        numbreopen++;
        SharedPreferences.Editor editor = sharedPrefRateUsNumberOpen.edit();
        editor.putInt("numberOpen", numbreopen);
        editor.apply();
    }

    public boolean openFragment() {
        // Once the flag is false, the counter stops advancing and the method always returns true.
        if (openRateUs()) {
            int numbreopen = sharedPrefRateUsNumberOpen.getInt("numberOpen", 0);
            Log.d("RateUs", "openFragment: " + numbreopen);

            addOpen();
            // The value tested is the count before the increment: stored values 2, 10 and 18 (the
            // third, eleventh and nineteenth counted calls) open the prompt and return false.
            if (numbreopen % 8 == 2) {
                activity.openFragment();
                return false;
            }
        }
        return true;

    }

    private boolean openRateUs() {
        return sharedPrefRateUsIsOpnen.getBoolean("isOpen", true);
    }

    public void clickYes() {
        notAskAgain();
        Utils.openMarketLink(activity, activity.getPackageName());
    }

    public void clickNo() {
        notAskAgain();
    }

    private void notAskAgain() {
        SharedPreferences.Editor editor = sharedPrefRateUsIsOpnen.edit();
        editor.putBoolean("isOpen", false);
        editor.apply();
    }
}
