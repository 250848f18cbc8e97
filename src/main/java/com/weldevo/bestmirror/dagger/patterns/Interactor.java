/*
 * Gathers the app's Realm reads and writes for frames, photos and the single UserSetting record
 * behind one object shared by the screens. The constructor asks the ApplicationComponent to inject
 * the realm field, so every other method needs that injection to have completed first. Seeding
 * (addElementsToRealm) creates the settings and the nine default frames only when they are
 * missing, using async transactions. Settings updates fetch the first UserSetting and change it in
 * a synchronous transaction. New ids come from the largest stored id plus one.
 */
package com.weldevo.bestmirror.dagger.patterns;

import android.content.Context;
import android.util.Log;

import com.weldevo.bestmirror.dagger.component.ApplicationComponent;
import com.weldevo.bestmirror.models.FrameModel;
import com.weldevo.bestmirror.models.PhotoModel;
import com.weldevo.bestmirror.models.UserSetting;
import com.weldevo.bestmirror.utils.Globals;
import com.weldevo.bestmirror.view.MainActivity;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

public class Interactor {

    @Inject
    Realm realm;
    MainActivity activity;

    /**
     * Injection happens inside the constructor, so the realm field is set before the caller
     * receives the object.
     */
    public Interactor(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    //Activity
    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    //Realm Queries
    public void addFrameToRealm(List<Integer> frameShopList) {
        // Runs on Realm's background thread and writes through the transaction's own Realm
        // parameter, which shadows the field.
        realm.executeTransactionAsync(realm -> {
            // Always creates nine frames, with asset paths taken from Globals.newFrameName indexes
            // 0 to 8.
            for (int i = 0; i < 9; i++){
                FrameModel frameModel = new FrameModel(getNextKey(FrameModel.class),
                        "file:///android_asset/frame/" +  Globals.newFrameName[i] + ".png");
                // A frame is visible when its index appears in frameShopList. For example, with
                // the list [0, 2], frames 0 and 2 are visible and the other seven are hidden.
                if (frameShopList.indexOf(i) != -1){
                    frameModel.setVisible(true);
                }else {
                    frameModel.setVisible(false);
                }
                realm.insertOrUpdate(frameModel);
            }
        });
    }
    public void addPhotoToGallery(String bm) {
        realm.executeTransactionAsync(realm ->
                realm.insertOrUpdate(new PhotoModel(getNextKey(PhotoModel.class), bm)));
    }
    /**
     * Both writes are asynchronous, so the checks only see data committed before this call.
     */
    void loadFrameFromAssets(Context context) {
        // Only one UserSetting record is expected; the setters below read the first one found and
        // rely on it existing.
        if (getUserSetting() == null) {
            addUserSettings();
        }
        Log.d("load: ", "loadFrameFromAssets: not null");
        // Frames are seeded only into an empty table, so repeated launches do not add more.
        if (sizeFrameList() == 0){
             addFrameToRealm(Globals.getIntegers(context));
        }
    }
    private void addUserSettings() {
        realm.executeTransactionAsync(realm -> {
            UserSetting userSetting = new UserSetting();
            userSetting.setShowFrame(true);
            userSetting.setFrameModel(0);

            realm.insertOrUpdate(userSetting);
        });
    }
    public int sizeFrameList() {
        RealmResults<FrameModel> frameModels = realm.where(FrameModel.class).findAll();
        return frameModels == null ? 0 : frameModels.size();
    }
    /**
     * Opens and closes its own default Realm, independent of the injected one. With stored ids 0,
     * 1 and 2, max is 2 and the next key is 3; on an empty table max is null, so the key is 0.
     */
    private int getNextKey(Class clazz) {
        try (Realm defaultRealm = Realm.getDefaultInstance()) {
            Number number = defaultRealm.where(clazz).max("id");

            return number == null ? 0 : number.intValue() + 1;
        }

    }

    //RealmQueries
    public void addElementsToRealm(Context context) {
        loadFrameFromAssets(context);
    }
    /**
     * Hidden frames (isVisible false) are copied into a standalone RealmList, so membership is
     * fixed at call time instead of tracking later changes as RealmResults would.
     */
    public RealmList<FrameModel> getPackageElements() {
        RealmList<FrameModel> realmFrameModels = new RealmList<>();
        realmFrameModels.addAll(realm.where(FrameModel.class).equalTo("isVisible",false).findAll());
        return realmFrameModels;
    }
    public int getListFrameSize() {
        RealmResults<FrameModel> frameModels = realm.where(FrameModel.class)
                .equalTo("isVisible",false).findAll();
            return frameModels.size();
    }
    /**
     * Runs synchronously on the caller's thread; the visibility change sits inside the transaction
     * because Realm rejects writes to managed objects outside one.
     */
    public void addBonusFrame(FrameModel frameModel) {
        realm.executeTransaction(realm ->  {
            frameModel.setVisible(true);
            realm.insertOrUpdate(frameModel);
        });
    }
    public RealmList<FrameModel> getFrameListSettings() {
        RealmList<FrameModel> realmFrameModels = new RealmList<>();
        realmFrameModels.addAll(realm.where(FrameModel.class)
                .equalTo("isVisible",true).findAll());
        return realmFrameModels;
    }
    public UserSetting getUserSetting() {
        return realm.where(UserSetting.class).findFirst();
    }
    /**
     * The record is fetched before the transaction and changed inside it, so the new position is
     * committed before this method returns.
     */
    public void setUserFrame(int position){
        UserSetting userSetting = getUserSetting();
        realm.executeTransaction(realm -> userSetting.setFrameModel(position));
    }
    public void setShowFrame(boolean isShow){
        UserSetting userSetting = getUserSetting();
        realm.executeTransaction(realm -> userSetting.setShowFrame(isShow));
    }
    public void setAddFrameToPhoto(boolean value){
        UserSetting userSetting = getUserSetting();
        realm.executeTransaction(realm -> userSetting.setAddFrameToPhoto(value));
    }
    public void setAddLocalizationToPhoto(boolean value){
        UserSetting userSetting = getUserSetting();
        realm.executeTransaction(realm -> userSetting.setAddLocalizationToPhoto(value));
    }
    /**
     * Highest id first, so the most recently added photo comes first, since ids only grow.
     */
    public RealmList<PhotoModel> getPhotoList() {
        RealmList<PhotoModel> realmPhotoModels = new RealmList<>();
        realmPhotoModels.addAll(realm.where(PhotoModel.class)
                .findAll().sort("id", Sort.DESCENDING));
        return realmPhotoModels;
    }
    public FrameModel getFrame(int frameModelId) {
        return realm.where(FrameModel.class)
                .equalTo("id", frameModelId).findFirst();
    }

}
