/*
 * Declares paired getters and setters for four user settings: three boolean photo and frame flags
 * and an integer frame model id.
 */
package io.realm;

public interface UserSettingRealmProxyInterface {
    public boolean realmGet$addFrameToPhoto();
    public boolean realmGet$addLocalizationToPhoto();
    public int realmGet$frameModelId();
    public boolean realmGet$showFrame();
    /**
     * Setters mirror the getters above, one per field name.
     */
    public void realmSet$addFrameToPhoto(boolean value);
    public void realmSet$addLocalizationToPhoto(boolean value);
    public void realmSet$frameModelId(int value);
    public void realmSet$showFrame(boolean value);
}
