/*
 * Persisted Realm record for one face object, holding its name and whether it is shown.
 */
package com.weldevo.bestmirror.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FaceObjectModel extends RealmObject {
    /**
     * Realm treats id as the primary key, so each stored FaceObjectModel needs a distinct id.
     */
    @PrimaryKey
    private int id;
    private String faceObjectName;
    private boolean isVisible;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFaceObjectName() {
        return faceObjectName;
    }

    public void setFaceObjectName(String faceObjectName) {
        this.faceObjectName = faceObjectName;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }
}
