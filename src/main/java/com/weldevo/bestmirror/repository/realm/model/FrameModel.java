/*
 * Realm-stored frame record holding an integer primary key, a path string and a visibility flag
 * that the two-argument constructor sets to false; the empty constructor lets Realm create
 * instances itself.
 */
package com.weldevo.bestmirror.repository.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FrameModel extends RealmObject {

    @PrimaryKey
    private int id;

    private String pathFrame;

    private boolean isVisible;

    public FrameModel() {
    }

    public FrameModel(int id, String pathFrame) {
        this.id = id;
        this.pathFrame = pathFrame;
        this.isVisible = false;
    }

    public int getId() {
        return id;
    }

    public String getPathFrame() {
        return pathFrame;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPathFrame(String pathFrame) {
        this.pathFrame = pathFrame;
    }

    /**
     * The only way to change visibility after construction; the field keeps its `is` prefix while
     * the accessor is plain `isVisible()`.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
