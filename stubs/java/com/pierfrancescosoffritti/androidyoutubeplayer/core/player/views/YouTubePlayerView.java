// Stand-in for the android-youtube-player library's YouTubePlayerView, which plays a video from a
// video site in a web view. Here it only shows the id of the video it was given.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView {

    private String videoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the video with this id: the stand-in shows the id. */
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        setText(videoId);
    }

    public String getVideoId() {
        return videoId;
    }
}
