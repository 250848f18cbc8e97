/*
 * Firebase-mappable wrapper for the remote list of more-apps entries; DataSnapshot.getValue fills
 * it through the no-argument constructor and the setter.
 */
package com.weldevo.bestmirror.ads;

import java.util.List;

public class MoreApps {

    private List<MoreAppsItem> moreApps;

    public MoreApps() {
    }

    public MoreApps(List<MoreAppsItem> moreApps) {
        this.moreApps = moreApps;
    }

    public List<MoreAppsItem> getMoreApps() {
        return moreApps;
    }

    public void setMoreApps(List<MoreAppsItem> moreApps) {
        this.moreApps = moreApps;
    }
}
