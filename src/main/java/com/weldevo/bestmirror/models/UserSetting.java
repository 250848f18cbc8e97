/*
 * Persisted Realm record of user preferences: which frame is selected, whether it is shown, and
 * whether frame and localization are added to saved photos.
 */
package com.weldevo.bestmirror.models;

import io.realm.RealmObject;

public class UserSetting extends RealmObject {
    /**
     * Holds a FrameModel id rather than an object link, so a lookup by id is needed to reach the
     * frame itself.
     */
    private int frameModelId;
    private boolean showFrame;
    private boolean addFrameToPhoto;
    private boolean addLocalizationToPhoto;

    public UserSetting() {

    }

    /**
     * Only the frame choice and its display flag are given; both photo options always start false
     * here.
     */
    public UserSetting(int frameModel, boolean showFrame) {
        this.frameModelId = frameModel;
        this.showFrame = showFrame;
        this.addFrameToPhoto = false;
        this.addLocalizationToPhoto = false;
    }

    /**
     * Despite the name, this returns the stored frame id, not a FrameModel.
     */
    public int getFrameModel() {
        return frameModelId;
    }

    public void setFrameModel(int frameModelId) {
        this.frameModelId = frameModelId;
    }

    public boolean isShowFrame() {
        return showFrame;
    }

    public void setShowFrame(boolean showFrame) {
        this.showFrame = showFrame;
    }

    public boolean isAddFrameToPhoto() {
        return addFrameToPhoto;
    }

    public void setAddFrameToPhoto(boolean addFrameToPhoto) {
        this.addFrameToPhoto = addFrameToPhoto;
    }

    public boolean isAddLocalizationToPhoto() {
        return addLocalizationToPhoto;
    }

    public void setAddLocalizationToPhoto(boolean addLocalizationToPhoto) {
        this.addLocalizationToPhoto = addLocalizationToPhoto;
    }
}
