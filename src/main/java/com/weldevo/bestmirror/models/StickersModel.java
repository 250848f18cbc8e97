/*
 * Persisted Realm record for one sticker, holding its name and whether it is shown.
 */
package com.weldevo.bestmirror.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StickersModel extends RealmObject {
    /**
     * Realm treats id as the primary key, so each stored StickersModel needs a distinct id.
     */
    @PrimaryKey
    private int id;
    private String stickersName;
    private boolean isVisible;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStickersName() {
        return stickersName;
    }

    public void setStickersName(String stickersName) {
        this.stickersName = stickersName;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }
}
