/*
 * Realm-stored user settings: the id of a chosen frame plus three flags for showing a frame and
 * for adding a frame or a location to photos.
 */
package com.weldevo.bestmirror.repository.realm.model;

import io.realm.RealmObject;

public class UserSetting extends RealmObject {

    private int frameModelId;

    private boolean showFrame;

    private boolean addFrameToPhoto;

    private boolean addLocalizationToPhoto;

    /**
     * Realm needs this empty constructor to build instances; every field then keeps its Java
     * default (0 or false).
     */
    public UserSetting() {

    }

    /**
     * Only the frame id and the show flag come from the caller; both add-to-photo flags start
     * false and have no setter in this class.
     */
    public UserSetting(int frameModelId, boolean showFrame) {
        this.frameModelId = frameModelId;
        this.showFrame = showFrame;
        this.addFrameToPhoto = false;
        this.addLocalizationToPhoto = false;
    }

    /**
     * Returns the stored frame id as a plain int, not a FrameModel object.
     */
    public int getFrameModel() {
        return frameModelId;
    }

    public boolean isAddFrameToPhoto() {
        return addFrameToPhoto;
    }

    public boolean isAddLocalizationToPhoto() {
        return addLocalizationToPhoto;
    }

    public boolean isShowFrame() {
        return showFrame;
    }
}
