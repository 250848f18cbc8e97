/*
 * Persisted Realm record for one frame, holding the frame's path and whether it is visible, keyed
 * by a unique id.
 */
package com.weldevo.bestmirror.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FrameModel extends RealmObject {
    @PrimaryKey
    private int id;
    private String pathFrame;
    private boolean isVisible;

    /**
     * Realm builds managed objects through a public no-argument constructor, so this must stay
     * even though it is empty.
     */
    public FrameModel() {

    }

    /**
     * Frames created here always start hidden; visibility is switched on later through setVisible.
     */
    public FrameModel(int id, String pathFrame) {
        this.id = id;
        this.pathFrame = pathFrame;
        this.isVisible = false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPathFrame() {
        return pathFrame;
    }

    public void setPathFrame(String pathFrame) {
        this.pathFrame = pathFrame;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }
}
