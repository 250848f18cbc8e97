/*
 * Wraps the Mobile Ads rewarded-video instance for MainActivityRewardedAd: it initialises the SDK,
 * registers itself as listener, loads ads and shows one on request. showRewardedVideo stores the
 * chosen frame in a field before showing. When the video completes, onRewardedVideoCompleted hands
 * that frame to the activity's addBonus. A load is requested again right after showing and after
 * the ad closes. resume, pause and destroy are forwarded from the activity's lifecycle.
 */
package com.weldevo.bestmirror.rewardedvideo;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.models.FrameModel;

class RewardedVideo implements RewardedVideoAdListener {

    private static final String TAG = "RewardedVideo";
    private Context context;
    private RewardedVideoAd rewardedVideoAd;
    private FrameModel frame;
    private MainActivityRewardedAd mainMenuActivity;

    /**
     * Both arguments are the same activity instance in MainActivityRewardedAd.
     */
    RewardedVideo(Context context, MainActivityRewardedAd mainMenuActivity) {
        this.context = context;
        this.mainMenuActivity = mainMenuActivity;
        // Use an activity context to get the rewarded video instance.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    void showRewardedVideo(FrameModel frame) {
        if (rewardedVideoAd.isLoaded()) {

            // The frame must be stored before show, since the completion callback reads it; a
            // later call overwrites it.
            this.frame = frame;
            rewardedVideoAd.show();
            // The load is guarded by isLoaded, so a request goes out only when no ad is ready;
            // onRewardedVideoAdClosed asks again.
            loadRewardedVideoAd();
        } else {
            // With no ad ready, the frame is not stored, the user sees a toast, and no load is
            // started here.
            Toast.makeText(context, R.string.errorAdsWideo, Toast.LENGTH_SHORT).show();
        }
    }

    void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }
    }

    void resume() {
        rewardedVideoAd.resume(context);
    }

    void pause() {
        rewardedVideoAd.pause(context);
    }

    void destroy() {
        rewardedVideoAd.destroy(context);
    }


    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }


    @Override
    public void onRewardedVideoCompleted() {
        // The bonus is granted on completion; onRewarded does nothing.
        mainMenuActivity.addBonus(frame);
    }

    @Override
    public void onRewardedVideoStarted() {
    }

}
