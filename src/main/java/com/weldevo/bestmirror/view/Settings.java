/*
 * Lets the user pick a frame from a carousel and toggle three stored options: show frame, add
 * frame and add location. The Interactor is injected in onCreate; then onCreateView binds views,
 * installs listeners, fills the pager and loads UserSetting into the check boxes. Every toggle and
 * frame choice is persisted through the Interactor. Frame changes are also pushed to the host
 * activity, which is cast to MainActivity.
 */
package com.weldevo.bestmirror.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.adapter.SettingsFrameAdapter;
import com.weldevo.bestmirror.dagger.MirrorApplication;
import com.weldevo.bestmirror.dagger.patterns.Interactor;
import com.weldevo.bestmirror.models.FrameModel;
import com.weldevo.bestmirror.models.UserSetting;
import com.weldevo.bestmirror.rewardedvideo.CarouselEffectTransformer;
import com.weldevo.bestmirror.utils.OnMyItemClickListener;

import io.realm.RealmList;

import javax.inject.Inject;

public class Settings extends Fragment implements OnMyItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.viewpagerTopSettings)
    ViewPager viewpagerTop;
    @BindView(R.id.backgrMenu)
    ImageView back;
    @BindView(R.id.checkFrame)
    CheckBox checkFrame;
    @BindView(R.id.addFrame)
    CheckBox addFrame;
    @BindView(R.id.addLocalization)
    CheckBox addLocalization;
    Unbinder unbinder;
    @Inject
    Interactor interactor;
    private SettingsFrameAdapter adapter;
    /**
     * Loaded in onCreateView before the boxes are set, and onCheckedChanged reads its saved frame
     * index.
     */
    private UserSetting userSetting;

    public Settings() {
        // Required empty public constructor
    }

    public static Settings newInstance() {
        return new Settings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MirrorApplication mirrorApplication = (MirrorApplication) getActivity().getApplication();
        // Injection must happen here, before onCreateView, which calls interactor straight away.
        mirrorApplication.getInteractorComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Glide.with(getContext())
                .load(R.drawable.bg_menu)
                .into(back);
        // Listeners are installed before the boxes are set, so each setChecked below that changes
        // a box from its default fires its listener. userSetting must therefore be assigned before
        // checkFrame is set, because that listener reads it.
        init();
        setupViewPager(interactor.getFrameListSettings());
        userSetting = interactor.getUserSetting();
        checkFrame.setChecked(userSetting.isShowFrame());
        addFrame.setChecked(userSetting.isAddFrameToPhoto());
        // If location permission was withdrawn after this option was saved, checking the box runs
        // its listener, which requests permission, unchecks the box again and saves false.
        addLocalization.setChecked(userSetting.isAddLocalizationToPhoto());
        return rootView;
    }


    private void init() {
        // Turning child clipping off and adding a page margin sets up the carousel layout. An
        // offscreen limit of 3 keeps up to three pages on each side alive for the transformer.
        viewpagerTop.setClipChildren(false);
        viewpagerTop.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
        viewpagerTop.setOffscreenPageLimit(3);
        CarouselEffectTransformer transformer = new CarouselEffectTransformer(getActivity()); // Set transformer
        viewpagerTop.setPageTransformer(false, transformer);
        checkFrame.setOnCheckedChangeListener(this);
        // The choice is persisted immediately, with no further checks.
        addFrame.setOnCheckedChangeListener((buttonView, isChecked) -> interactor.setAddFrameToPhoto(isChecked));
        addLocalization.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Without fine or coarse permission, the activity is asked to request it and the
                // box is reverted. That setChecked(false) re-enters this listener, which then
                // saves false.
                if (ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(getContext(),
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ((MainActivity) getActivity()).requestPermissionsLocation();
                    addLocalization.setChecked(false);
                    return;
                }
                interactor.setAddLocalizationToPhoto(true);
            }else interactor.setAddLocalizationToPhoto(false);
        });
    }


    /**
     * The adapter receives this fragment as its item-click listener, which is how taps reach
     * onMyItemClick.
     */
    private void setupViewPager(RealmList<FrameModel> backgrounds) {
        adapter = new SettingsFrameAdapter(getActivity(), backgrounds, this);
        viewpagerTop.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onMyItemClick(FrameModel model) {
        ((MainActivity) getActivity()).changeFrame(model);
        // Persists the chosen frame id after the activity has already shown that frame.
        interactor.setUserFrame(model.getId());
        // If the box was unchecked, this also runs onCheckedChanged. That applies the frame just
        // saved in userSetting and saves showFrame.
        checkFrame.setChecked(true);
    }

    /**
     * When unchecked, the frame is cleared. When checked, the saved frame index, if zero or more,
     * is looked up through the Interactor and applied. Either way the new state is saved.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainActivity activity = (MainActivity) getActivity();
        if (!isChecked) activity.emptyFrame();
        else if (userSetting != null && userSetting.getFrameModel() >= 0 && activity != null) {
            int user_frame = userSetting.getFrameModel();
            if (user_frame >= 0)
                activity.changeFrame(interactor.getFrame(user_frame));
        }
        interactor.setShowFrame(isChecked);
    }
}
