/*
 * Persisted Realm record pairing a unique id with the path string kept in pathFrame.
 */
package com.weldevo.bestmirror.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PhotoModel extends RealmObject {
    @PrimaryKey
    private int id;
    private String pathFrame;

    /**
     * Empty constructor kept because Realm instantiates model objects without arguments.
     */
    public PhotoModel() {

    }

    public PhotoModel(int id, String pathFrame) {
        this.id = id;
        this.pathFrame = pathFrame;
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
}
