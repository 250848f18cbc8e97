/*
 * Shows the main menu: on view creation it binds the image buttons, loads their drawables with
 * Glide, and routes taps either to a new screen or to a store page. Screens are added on top of
 * the shared frame container and pushed on the back stack, so the menu stays underneath and Back
 * returns to it. The view bindings live from onCreateView until onDestroyView releases them.
 */
package com.weldevo.bestmirror.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.weldevo.bestmirror.R;

import pl.weldevo.netigenapi.Utils;

public class MenuFragment extends Fragment {
    @BindView(R.id.backMenu)
    ImageView imageView;
    @BindView(R.id.rateUs)
    ImageView rateUs;
    @BindView(R.id.aboutUs)
    ImageView aboutUs;
    @BindView(R.id.settings)
    ImageView settings;
    @BindView(R.id.moreApps)
    ImageView moreApps;
    @BindView(R.id.gallery)
    ImageView gallery;
    @BindView(R.id.adsWeldevo2)
    ImageView adsWeldevo2;

    /**
     * Handle returned by ButterKnife.bind; it is released in onDestroyView so the bound views are
     * not held after the view is gone.
     */
    Unbinder unbinder;

    public static MenuFragment newInstance() {
        return new MenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding has to come first, because the image fields are null until it runs and the Glide
        // calls below load into them.
        unbinder = ButterKnife.bind(this, rootView);
        // The background view only receives an image and is absent from the click list below, so
        // tapping it does nothing here.
        Glide.with(getContext())
                .load(R.drawable.bg_menu)
                .into(imageView);
        Glide.with(getContext())
                .load(R.drawable.btn_rate_us)
                .into(rateUs);
        Glide.with(getContext())
                .load(R.drawable.btn_about_us)
                .into(aboutUs);
        Glide.with(getContext())
                .load(R.drawable.btn_settings)
                .into(settings);
        Glide.with(getContext())
                .load(R.drawable.btn_more_apps)
                .into(moreApps);
        Glide.with(getContext())
                .load(R.drawable.btn_gallery)
                .into(gallery);
        Glide.with(getContext())
                .load(R.drawable.btn_unicorn_2)
                .into(adsWeldevo2);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * ButterKnife routes taps on these six ids to this method, which switches on the tapped view's
     * id.
     */
    @OnClick({R.id.aboutUs, R.id.gallery, R.id.moreApps, R.id.rateUs, R.id.settings, R.id.adsWeldevo2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutUs:
                AboutUs aboutUs = AboutUs.newInstance();
                // Using add rather than replace keeps this fragment alive beneath the new one. The
                // null back-stack name means a Back press simply pops this transaction.
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.frame, aboutUs,"menu")
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.gallery:
                GalleryFragment galleryFragment = GalleryFragment.newInstance();
                // The gallery gets its own tag "galler", while the other three screens share
                // "menu", so only the gallery can be found by a unique tag.
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.frame, galleryFragment,"galler")
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.moreApps:
                MoreApps moreApps = MoreApps.newInstance();
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.frame, moreApps,"menu")
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.rateUs:
                // Opens the store listing for this app's own package name through the library
                // helper.
                Utils.openMarketLink(getActivity(), getActivity().getPackageName());
                break;
            case R.id.settings:
                Settings settings = Settings.newInstance();
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.frame, settings,"menu")
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.adsWeldevo2:
                // Opens the store listing of a separate, hard-coded package rather than this app.
                Utils.openMarketLink(getActivity(), "pl.weldevo.uninotepad");
                break;
        }
    }
}
