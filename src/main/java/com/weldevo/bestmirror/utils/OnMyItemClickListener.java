/*
 * Callback that receives the FrameModel of the item a user tapped.
 */
package com.weldevo.bestmirror.utils;

import com.weldevo.bestmirror.models.FrameModel;

public interface OnMyItemClickListener {

    void onMyItemClick(FrameModel model);
}
