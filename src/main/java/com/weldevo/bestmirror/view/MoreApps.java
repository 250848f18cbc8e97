/*
 * Shows eight image slots over the menu background. After binding the views, it hands all eight
 * slots, together with the activity, to LoadFirebase.updateMoreApps. The bindings are released
 * again in onDestroyView.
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.weldevo.bestmirror.R;
import com.weldevo.bestmirror.ads.LoadFirebase;

public class MoreApps extends Fragment {
    @BindView(R.id.backMenu)
    ImageView imageView;
    @BindView(R.id.ads1)
    ImageView ads1;
    @BindView(R.id.ads2)
    ImageView ads2;
    @BindView(R.id.ads3)
    ImageView ads3;
    @BindView(R.id.ads4)
    ImageView ads4;
    @BindView(R.id.ads5)
    ImageView ads5;
    @BindView(R.id.ads6)
    ImageView ads6;
    @BindView(R.id.ads7)
    ImageView ads7;
    @BindView(R.id.ads8)
    ImageView ads8;

    Unbinder unbinder;
    /**
     * The framework recreates fragments through this no-argument constructor, so no state can be
     * passed here; newInstance is the factory used by callers.
     */
    public MoreApps() {
        // Required empty public constructor
    }

    public static MoreApps newInstance() {
        return new MoreApps();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Glide.with(getContext())
                .load(R.drawable.bg_menu)
                .into(imageView);
        // The array order, ads1 to ads8, fixes which slot is which. It must be built after
        // binding, because the fields are null before that.
        LoadFirebase.updateMoreApps(new ImageView[]{ads1,ads2,ads3,ads4,ads5,ads6,ads7,ads8},getActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
