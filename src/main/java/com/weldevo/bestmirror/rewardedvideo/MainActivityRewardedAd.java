/*
 * Shows a carousel of frames that can be unlocked by watching a rewarded video. onCreate binds
 * views, injects the interactor, configures the pager, fills it from
 * interactor.getPackageElements() and then creates and loads a RewardedVideo. The adapter is given
 * this activity as its RewardListener, so onRewardedClick asks RewardedVideo to show an ad for a
 * frame. When the video completes, RewardedVideo calls addBonus, which records the frame and
 * rebuilds the pager. The lifecycle callbacks forward to RewardedVideo.
 */
package com.weldevo.bestmirror.rewardedvideo;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.dagger.MirrorApplication;
import com.weldevo.bestmirror.dagger.patterns.Interactor;
import com.weldevo.bestmirror.models.FrameModel;

import io.realm.RealmList;

import javax.inject.Inject;

public class MainActivityRewardedAd extends AppCompatActivity implements RewardListener {
    private static final String TAG = "RewardedVideo";

    @Inject
    Interactor interactor;

    private MyPagerAdapter adapter;
    private ViewPager viewpagerTop;

    private RewardedVideo rewardedVideo;

    @BindView(R.id.backCircle)
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_main);
        // Binding must come before Glide loads into imageView, which is null until then.
        ButterKnife.bind(this);

        Glide.with(this).load(R.drawable.bg_menu).into(imageView);
        ((MirrorApplication) getApplication()).getInteractorComponent()
                .inject(this);

        init();

        setupViewPager(getFrames());

        // Created in onCreate, so it is set before onResume, onPause or onDestroy use it.
        rewardedVideo = new RewardedVideo(this, this);

        rewardedVideo.loadRewardedVideoAd();
    }


    @Override
    protected void onResume() {
        rewardedVideo.resume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        rewardedVideo.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        rewardedVideo.destroy();
        super.onDestroy();
    }

    private void init() {
        viewpagerTop = (ViewPager) findViewById(R.id.viewpagerTop);
        // Disabling child clipping and keeping three pages alive on each side lets neighbouring
        // pages draw beside the current one for the carousel transform.
        viewpagerTop.setClipChildren(false);
        viewpagerTop.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
        viewpagerTop.setOffscreenPageLimit(3);
        viewpagerTop.setPageTransformer(false, new CarouselEffectTransformer(this));
    }

    private void setupViewPager(RealmList<FrameModel> packageElements) {

        adapter = new MyPagerAdapter(this, packageElements, this);
        viewpagerTop.setAdapter(adapter);
    }

    private RealmList<FrameModel> getFrames() {

        return interactor.getPackageElements();

    }

    @Override
    public void onRewardedClick(FrameModel frame) {

        rewardedVideo.showRewardedVideo(frame);
    }

    public void addBonus(FrameModel frame) {
        interactor.addBonusFrame(frame);
        // The adapter is dropped first, then getFrames is read again after addBonusFrame, so the
        // pager shows the updated list; an empty list closes the screen instead.
        viewpagerTop.setAdapter(null);
        if (getFrames().size() != 0) {

            setupViewPager(getFrames());
        } else {
            finish();
        }
    }
}
