/*
 * Fills promo image slots that advertise other apps, and keeps their data current from Firebase.
 * loadMoreApps needs an instance built with the two-argument constructor. It reads the Realtime
 * Database node once and compares versions with the JSON cached in the "MoreApps" preferences
 * file. Newer entries are rewritten, and loadIconMoreApps downloads each icon to a temp file whose
 * path goes into a per-slot images preferences file. The static update methods later read these
 * caches: when a cached entry and its downloaded file both exist they show it and link to its
 * package, otherwise they fall back to bundled assets or constants. Their click listeners open a
 * store link through UtilsFirebase and log an OpenMarketLink event, except in updateOneAds2's
 * fallback branches; updateThreeAds sets no listener and returns package names instead.
 */
package com.weldevo.bestmirror.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldevo.bestmirror.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.weldevo.netigenapi.Const;

import static com.weldevo.bestmirror.ads.ConstFirebase.*;

public class LoadFirebase {

    private static final String TAG = "LoadFirebase";
    /**
     * Bundled more-apps lists; getFileName picks the Samsung list when Const.isSamsung() is true.
     */
    private static final String MOREAPPS_JSON = "moreapps.json";
    private static final String MOREAPPS_SAMSUNG_JSON = "moreapps_samsung.json";
    private static final String FILE_ANDROID_ASSET = "file:///android_asset/";
    private Context context;
    /**
     * Null after the one-argument constructor; loadMoreApps dereferences it.
     */
    private DatabaseReference databaseReferenceMoreApps;
    /**
     * Null after the one-argument constructor; loadIconMoreApps dereferences it.
     */
    private FirebaseStorage firebaseStorage;

    /**
     * Keys for the one1 and one2 icon paths. loadMoreApps writes them through the literals "one1"
     * and "one2", so these values must stay equal to those literals.
     */
    public static final String ONE_1 = "one1";
    public static final String ONE_2 = "one2";

    /**
     * Sets up both Firebase references that loadMoreApps and loadIconMoreApps rely on, with the
     * database path taken from getPackageName(moreApps).
     */
    public LoadFirebase(Context context, String moreApps) {
        this.context = context;

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        firebaseStorage = FirebaseStorage.getInstance();
        databaseReferenceMoreApps = database.getReference(getPackageName(moreApps));
    }

    /**
     * Fits isOnline and the static methods only; the Firebase fields stay null.
     */
    public LoadFirebase(Context context){
        this.context = context;
    }

    /**
     * Logs OpenMarketLink with the calling activity's class name, and the opened package under the
     * key PackageName.
     */
    private static void reportAnalytics(Activity activity,String packageName) {

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putString("ActivityName", activity.getLocalClassName());
        bundle.putString("PackageName", packageName);
        mFirebaseAnalytics.logEvent("OpenMarketLink", bundle);
    }

    /**
     * Same event name as reportAnalytics, but the package goes under PackageNameOneAds, which sets
     * one-ad clicks apart within that event.
     */
    private static void reportAnalyticsOne1(Activity activity,String packageNameOne1) {

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity.getApplicationContext());
        Bundle bundle = new Bundle();
        bundle.putString("ActivityName", activity.getLocalClassName());
        bundle.putString("PackageNameOneAds", packageNameOne1);
        mFirebaseAnalytics.logEvent("OpenMarketLink", bundle);
    }

    public static void updateMoreApps(ImageView[] moreAppsIcons, Activity activity) {

        SharedPreferences sharedPref = activity.getSharedPreferences(SHAREDPREFERENCES, Context.MODE_PRIVATE);

        SharedPreferences sharedPrefImages = activity.getSharedPreferences(MOREAPPS, Context.MODE_PRIVATE);

        InputStreamReader inputStreamReader = null;
        Gson gson = new Gson();
        List<MoreAppsModel> moreAppsModelList;

        // Cached list written by loadMoreApps; it stays null until a fetch returns a list.
        String json = sharedPref.getString(SHAREDPREFERENCES, null);

        // If the bundled list cannot be opened, the stack trace is printed and the method ends
        // with the icons unchanged.
        try {
            inputStreamReader = new InputStreamReader(activity.getAssets().open(getFileName()), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(inputStreamReader != null) {

            Type type = TypeToken.getParameterized(ArrayList.class, MoreAppsModel.class).getType();
            try {
                // The finally closes the reader even when parsing throws, and a parse exception
                // still reaches the caller.
                moreAppsModelList = gson.fromJson(inputStreamReader, type);
            } finally {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Samsung builds take the bundled icons even when a remote list is cached.
            if (json != null && !Const.isSamsung()) {
                loadFirebase(moreAppsIcons, activity, sharedPrefImages, gson, json,moreAppsModelList);
            } else {
                loadLocalMoreApps(moreAppsIcons, activity, moreAppsModelList);
            }
        }
    }

    public static void updateOneAds(ImageView oneAdsImageView, Activity activity) {

        SharedPreferences sharedPref = activity.getSharedPreferences(SHAREDPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences sharedPrefImages = activity.getSharedPreferences(MOREAPPS_ONE, Context.MODE_PRIVATE);

        Gson gson = new Gson();

        // Empty until loadMoreApps has stored a oneAds entry.
        String json = sharedPref.getString(SHAREDPREFERENCES_ONE, "");

        if (!json.equals("")){
            OneAds oneAds = gson.fromJson(json, OneAds.class);
            // Path of the icon that loadIconMoreApps saved under "one1". When no path was stored,
            // the empty path names no existing file, so the bundled fallback is used.
            String jsonImage = sharedPrefImages.getString(ONE_1, "");
            File imageFile = new File(jsonImage);

            // A cached entry is shown only together with its downloaded image; if the download is
            // missing or failed, the bundled button and package are used.
            if (imageFile.exists()){
                Glide.with(activity)
                        .load(imageFile)
                        .into(oneAdsImageView);

                oneAdsImageView.setOnClickListener(view -> {
                    UtilsFirebase.openMarketLink(activity, oneAds.getPackage_name());
                    reportAnalyticsOne1(activity, oneAds.getPackage_name());
                });

            } else{
                Glide.with(activity)
                        .load(ONE_ADS_LINK_IMAGES)
                        .into(oneAdsImageView);
                oneAdsImageView.setOnClickListener(view -> {
                    UtilsFirebase.openMarketLink(activity, ONE_ADS_PACKAGE_NAME);
                    reportAnalyticsOne1(activity, ONE_ADS_PACKAGE_NAME);
                });
            }
        } else{
            Glide.with(activity)
                    .load(ONE_ADS_LINK_IMAGES)
                    .into(oneAdsImageView);

            oneAdsImageView.setOnClickListener(view -> {
                UtilsFirebase.openMarketLink(activity, ONE_ADS_PACKAGE_NAME);
                reportAnalyticsOne1(activity, ONE_ADS_PACKAGE_NAME);
            });
        }
    }

    /**
     * Works like updateOneAds for the second slot, with two differences: the cached branch logs
     * through reportAnalytics (key PackageName), and the fallback branches log nothing.
     */
    public static void updateOneAds2(ImageView oneAdsImageView2, Activity activity) {
        SharedPreferences sharedPref = activity.getSharedPreferences(SHAREDPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences sharedPrefImages = activity.getSharedPreferences(MOREAPPS_ONE2, Context.MODE_PRIVATE);

        Gson gson = new Gson();

        String json = sharedPref.getString(SHAREDPREFERENCES_ONE2, "");

        if (!json.equals("")){
            OneAds oneAds = gson.fromJson(json, OneAds.class);
            String jsonImage = sharedPrefImages.getString(ONE_2, "");
            File imageFile = new File(jsonImage);

            if (imageFile.exists()){
                Glide.with(activity)
                        .load(imageFile)
                        .into(oneAdsImageView2);

                oneAdsImageView2.setOnClickListener(view -> {
                    UtilsFirebase.openMarketLink(activity, oneAds.getPackage_name());
                    reportAnalytics(activity, oneAds.getPackage_name());
                });
            }
            else{
                Glide.with(activity)
                        .load(ONE_ADS_LINK_IMAGES2)
                        .into(oneAdsImageView2);

                oneAdsImageView2.setOnClickListener(view -> {
                    UtilsFirebase.openMarketLink(activity, ONE_ADS_PACKAGE_NAME2);
                });
            }
        }
        else{
            Glide.with(activity)
                    .load(ONE_ADS_LINK_IMAGES2)
                    .into(oneAdsImageView2);

            oneAdsImageView2.setOnClickListener(view -> {
                UtilsFirebase.openMarketLink(activity, ONE_ADS_PACKAGE_NAME2);
            });
        }
    }

    /**
     * Shows the three-app banner and returns the package names the caller should link to. The
     * fallback returns the shared THREE_ADS_PACKAGE_NAME array itself, so writing into the result
     * changes that constant's contents.
     */
    public static String[] updateThreeAds(ImageView oneAdsThreeImageView, Activity activity) {

        SharedPreferences sharedPref = activity.getSharedPreferences(SHAREDPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences sharedPrefImages = activity.getSharedPreferences(MOREAPPS_THREE, Context.MODE_PRIVATE);

        Gson gson = new Gson();

        final String[] threeAdsPackageName;

        String json = sharedPref.getString(SHAREDPREFERENCES_THREE, "");

        if(!json.equals("")){
            ThreeAds threeAds = gson.fromJson(json, ThreeAds.class);
            // The icon is keyed by the entry's name, which is the key loadMoreApps passes to
            // loadIconMoreApps.
            String threeAdsImage = sharedPrefImages.getString(threeAds.getName(), "");

            File imageFile = new File(threeAdsImage);

            if(imageFile.exists()){

                Glide.with(activity)
                        .load(imageFile)
                        .into(oneAdsThreeImageView);

                threeAdsPackageName = new String[]{threeAds.getPackageName1() , threeAds.getPackageName2() ,
                        threeAds.getPackageName3() };
            }else{
                // The downloaded file is missing, so this branch shows
                // R.drawable.btn_photo_editor, while the no-cache branch below loads
                // THREE_ADS_LINK.
                Glide.with(activity)
                        .load(R.drawable.btn_photo_editor)
                        .into(oneAdsThreeImageView);

                threeAdsPackageName = THREE_ADS_PACKAGE_NAME;
            }
        } else{
            Glide.with(activity)
                    .load(THREE_ADS_LINK)
                    .into(oneAdsThreeImageView);

            threeAdsPackageName = THREE_ADS_PACKAGE_NAME;
        }
        return threeAdsPackageName;
    }

    /**
     * Loads the bundled icons by index, so moreAppsIcons needs at least as many views as the list
     * has entries; otherwise the loop throws ArrayIndexOutOfBoundsException.
     */
    private static void loadLocalMoreApps(ImageView[] moreAppsIcons, Activity activity,
                                          List<MoreAppsModel> moreAppsModelList) {

        for (int i = 0; i < moreAppsModelList.size(); i++) {
            final MoreAppsModel moreAppsItem = moreAppsModelList.get(i);
                Glide.with(activity)
                        .load(FILE_ANDROID_ASSET + moreAppsItem.getPackageName() + PNG)
                        .into(moreAppsIcons[i]);
                moreAppsIcons[i].setOnClickListener(view -> {
                    UtilsFirebase.openMarketLink(activity, moreAppsItem.getPackageName());
                    reportAnalytics(activity, moreAppsItem.getPackageName());
                });
        }
    }

    /**
     * The loop runs over the views, so the cached array and the bundled list each need at least
     * moreAppsIcons.length entries.
     */
    private static void loadFirebase(ImageView[] moreAppsIcons, Activity activity, SharedPreferences sharedPrefImages, Gson gson, String json, List<MoreAppsModel> moreAppsModelList) {

        MoreAppsItem[] moreAppsItems = gson.fromJson(json, MoreAppsItem[].class);

        for (int i = 0; i < moreAppsIcons.length; i++) {

            final MoreAppsItem moreAppItem = moreAppsItems[i];

                // Path of the downloaded icon, stored by loadIconMoreApps under the package name
                // in the MOREAPPS file.
                String moreApps = sharedPrefImages.getString(moreAppItem.getPackage_name(), "");
                File imageFile = new File(moreApps);

                if (imageFile.exists()) {
                    Glide.with(activity)
                            .load(imageFile)
                            .into(moreAppsIcons[i]);  // imageview object
                    moreAppsIcons[i].setOnClickListener(view -> {
                        UtilsFirebase.openMarketLink(activity, moreAppItem.getPackage_name());
                        Log.d(TAG, "onClick: " + moreAppItem.getPackage_name());
                        reportAnalytics(activity, moreAppItem.getPackage_name());
                    });
                } else {
                    // The fallback takes the bundled entry at the same index, so both its image
                    // and its link come from the asset list, not from the cached item.
                    final MoreAppsModel moreAppsModel = moreAppsModelList.get(i);
                    Glide.with(activity)
                            .load(FILE_ANDROID_ASSET + moreAppsModel.getPackageName() + PNG)
                            .into(moreAppsIcons[i]);
                    moreAppsIcons[i].setOnClickListener(view -> {
                        UtilsFirebase.openMarketLink(activity, moreAppsModel.getPackageName());
                        reportAnalytics(activity, moreAppsModel.getPackageName());
                    });
                }
        }
    }

    private static String getFileName() {
        String jsonFileName;

        if (Const.isSamsung()){
            jsonFileName = MOREAPPS_SAMSUNG_JSON;
        }else{
            jsonFileName = MOREAPPS_JSON;
        }
        return jsonFileName;
    }

    /**
     * Dots become semicolons, so a.b.c gives a;b;c, because Realtime Database paths may not
     * contain dots.
     */
    private String getPackageName(String moreApps) {
        return moreApps.replace(".", ";");
    }

    /**
     * Treats a network that is still connecting as online; returns false when there is no active
     * network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Reads the remote promo data once and merges it into the caches; does nothing when offline.
     */
    public void loadMoreApps(){

        if (isOnline()) {
            SharedPreferences sharedPref = context.getSharedPreferences(SHAREDPREFERENCES, Context.MODE_PRIVATE);

            Gson gson = new Gson();

            // These are snapshots of the caches taken before the asynchronous read, and the
            // listener compares against them rather than against later values.
            final String jsonMoreApps = sharedPref.getString(SHAREDPREFERENCES, null);
            final String jsonOneAds = sharedPref.getString(SHAREDPREFERENCES_ONE, null);
            final String jsonOneAds2 = sharedPref.getString(SHAREDPREFERENCES_ONE2, null);
            final String jsonThreeAds = sharedPref.getString(SHAREDPREFERENCES_THREE, null);

            final MoreAppsItem[] moreAppsItems;
            // One-element arrays let the anonymous listener replace these values, since captured
            // locals must be effectively final.
            final OneAds[] oneAdsItems = new OneAds[1];
            final OneAds[] oneAdsItems2 = new OneAds[1];
            final ThreeAds[] threeAdsItems = new ThreeAds[1];

            if (jsonMoreApps != null) {
                moreAppsItems = gson.fromJson(jsonMoreApps, MoreAppsItem[].class);
            } else {
                // With no cache yet there are eight empty slots, and the listener fills each slot
                // that the remote list covers, because jsonMoreApps is null.
                moreAppsItems = new MoreAppsItem[MOREAPPSNUMBER];
            }

            if (jsonOneAds != null) {
                oneAdsItems[0] = gson.fromJson(jsonOneAds, OneAds.class);
            } else {
                oneAdsItems[0] = null;
            }

            if (jsonOneAds2 != null) {
                oneAdsItems2[0] = gson.fromJson(jsonOneAds2, OneAds.class);
            } else {
                oneAdsItems2[0] = null;
            }

            if (jsonThreeAds != null) {
                threeAdsItems[0] = gson.fromJson(jsonThreeAds, ThreeAds.class);
            } else {
                threeAdsItems[0] = null;
            }
            // Reads the node a single time; onDataChange runs later, after loadMoreApps has
            // returned.
            databaseReferenceMoreApps.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The root snapshot is mapped onto MoreApps, whose list comes from the
                    // moreApps child; the result is null when the node has no data.
                    MoreApps moreApps = dataSnapshot.getValue(MoreApps.class);
                    if (moreApps != null) {
                        int moreAppsNumber = moreApps.getMoreApps().size();
                        // Grows the slot array when the remote list is longer. For example, 8
                        // cached slots and 10 remote entries give 10 slots, the last two null. A
                        // shorter remote list leaves the extra cached slots as they were.
                        MoreAppsItem[] items = moreAppsItems.length < moreAppsNumber
                                ? Arrays.copyOf(moreAppsItems, moreAppsNumber) : moreAppsItems;
                        for (int i = 0; i < moreAppsNumber; i++) {
                            MoreAppsItem moreAppsItem = moreApps.getMoreApps().get(i);
                            // A slot with no cached item (no cache, or a cache shorter than the
                            // remote list) is filled. Otherwise only a strictly higher remote
                            // version replaces a slot.
                            if (jsonMoreApps == null || items[i] == null || items[i].getVersion() < moreAppsItem.getVersion()) {
                                // The stored iconLink becomes the full icon URL, iconLink +
                                // package + .png. The download is given the bare link and appends
                                // the same parts itself.
                                items[i] = new MoreAppsItem(moreAppsItem.getName(), moreAppsItem.getPackage_name(),
                                        moreAppsItem.getIconLink() + moreAppsItem.getPackage_name() + PNG, moreAppsItem.getVersion());
                                // The download runs asynchronously. Until it succeeds, the images
                                // file keeps any earlier path for this package, so updateMoreApps
                                // may still show the older icon or the bundled one.
                                loadIconMoreApps(moreAppsItem.getIconLink(), moreAppsItem.getPackage_name(), MOREAPPS);
                            }
                        }
                        // Convert Class model to a Json string
                        String json = gson.toJson(items);
                        // Save the data
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // The whole merged array is saved whenever the remote list exists, even
                        // when no slot changed.
                        editor.putString(SHAREDPREFERENCES, json);
                        editor.apply();
                    }

                    // Handled separately from the list; a missing oneAds child leaves its cache
                    // untouched.
                    OneAds oneAds = dataSnapshot.child("oneAds").getValue(OneAds.class);
                    if (oneAds != null) {
                        // When a cache existed, its parsed version is compared, and an equal
                        // remote version keeps the cache. The literal "one1" is the key that
                        // updateOneAds reads as ONE_1.
                        if (jsonOneAds == null || oneAdsItems[0].getVersion() < oneAds.getVersion()) {
                            oneAdsItems[0] = new OneAds(oneAds.getName(), oneAds.getPackage_name(),
                                    oneAds.getIconLink() + "one1" + PNG, oneAds.getVersion());
                            loadIconMoreApps(oneAds.getIconLink(), "one1", MOREAPPS_ONE);
                            // Convert Class model to a Json string
                            String json = gson.toJson(oneAdsItems[0]);
                            // Save the data
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(SHAREDPREFERENCES_ONE, json);
                            editor.apply();
                        }
                    }

                    OneAds oneAds2 = dataSnapshot.child("oneAds2").getValue(OneAds.class);
                    if (oneAds2 != null) {
                        // Same rule for the second slot; "one2" must match ONE_2.
                        if (jsonOneAds2 == null || oneAdsItems2[0].getVersion() < oneAds2.getVersion()) {
                            oneAdsItems2[0] = new OneAds(oneAds2.getName(), oneAds2.getPackage_name(),
                                    oneAds2.getIconLink() + "one2" + PNG, oneAds2.getVersion());
                            loadIconMoreApps(oneAds2.getIconLink(), "one2", MOREAPPS_ONE2);
                            // Convert Class model to a Json string
                            String json = gson.toJson(oneAdsItems2[0]);
                            // Save the data
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(SHAREDPREFERENCES_ONE2, json);
                            editor.apply();
                        }
                    }

                    ThreeAds threeAds = dataSnapshot.child("threeAds").getValue(ThreeAds.class);
                    if (threeAds != null) {
                        // The entry's name is both the icon file name in storage and the images
                        // key that updateThreeAds reads. The stored iconLink only gains .png,
                        // without the name.
                        if (jsonThreeAds == null || threeAdsItems[0].getVersion() < threeAds.getVersion()) {
                            threeAdsItems[0] = new ThreeAds(threeAds.getPackageName1(), threeAds.getPackageName2(),
                                    threeAds.getPackageName3(), threeAds.getName(), threeAds.getIconLink() + PNG,
                                    threeAds.getVersion());
                            loadIconMoreApps(threeAds.getIconLink(), threeAds.getName(), MOREAPPS_THREE);
                            // Convert Class model to a Json string
                            String json = gson.toJson(threeAdsItems[0]);
                            // Save the data
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString(SHAREDPREFERENCES_THREE, json);
                            editor.apply();
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read only logs, and every cache keeps its previous value.
                    Log.d(TAG, "onCancelled: " + databaseError.toString());
                }
            });
        }
    }

    /**
     * Downloads linkIcon + packageName + .png from Firebase Storage into a new temp file. On
     * success it stores that file's absolute path under packageName in the preferences file named
     * sharedFileName, where the update methods look it up. A failure only logs and leaves any
     * earlier path in place.
     */
    public void loadIconMoreApps(String linkIcon, String packageName, String sharedFileName) {

        SharedPreferences sharedPrefImages = context.getSharedPreferences(sharedFileName, Context.MODE_PRIVATE);

        try {
            StorageReference httpsReference = firebaseStorage.getReferenceFromUrl(linkIcon
                    + packageName + PNG);

            // Each call gets a fresh temp file, and only a successful download records its path.
            // File.createTempFile needs a prefix of at least three characters and throws
            // IllegalArgumentException otherwise.
            final File localFile = File.createTempFile(packageName, PNG);
            httpsReference.getFile(localFile).addOnSuccessListener(taskSnapshot -> {
                SharedPreferences.Editor editor = sharedPrefImages.edit();
                editor.putString(packageName, localFile.getAbsolutePath());
                editor.apply();
                Log.d(TAG, "loadIconMoreApps onSuccess: " + "get images " + packageName);
            }).addOnFailureListener(exception -> {
                Log.d(TAG, "loadIconMoreApps onFailure: " + "get images " + packageName);
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
