/*
 * Single-method callback an implementer uses to refresh its view on request.
 */
package com.weldevo.bestmirror.utils;

public interface RefreshView {
    void refreshView();
}
