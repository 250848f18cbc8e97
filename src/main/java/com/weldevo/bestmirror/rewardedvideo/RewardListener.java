/*
 * Callback handing a selected frame to MainActivityRewardedAd, which shows a video for it.
 */
package com.weldevo.bestmirror.rewardedvideo;

import com.weldevo.bestmirror.models.FrameModel;

public interface RewardListener {
    void onRewardedClick(FrameModel frameModel);
}
