/*
 * Realm-stored photo record with an integer primary key and one path string, set through the
 * two-argument constructor or the setters.
 */
package com.weldevo.bestmirror.repository.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PhotoModel extends RealmObject {

    @PrimaryKey
    private int id;

    private String pathFrame;

    public PhotoModel() {
    }

    /**
     * The caller must pick the id: nothing here assigns or checks it.
     */
    public PhotoModel(int id, String pathFrame) {
        this.id = id;
        this.pathFrame = pathFrame;
    }

    public int getId() {
        return id;
    }

    public String getPathFrame() {
        return pathFrame;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPathFrame(String pathFrame) {
        this.pathFrame = pathFrame;
    }
}
