/*
 * Supplies two ad unit id strings, one for banner and one for full-screen ads.
 */
package pl.weldevo.netigenapi;

public interface AdmobIds {
    String getBannerId();

    String getFullScreenId();
}
