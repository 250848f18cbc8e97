package com.weldevo.bestmirror.core.data.remote

/**
 * The base URLs of the servers the app talks to. Each is read, on every use, from a Java system
 * property (bestmirror.diaryApiUrl, bestmirror.framesApiUrl, bestmirror.youtubeApiUrl,
 * bestmirror.revisionApiUrl); without it the URL the code names is used.
 */
object ServerSettings {

    /** Frames and stickers (the DI graph's FrameApi and StickerApi, DownloadStickersWorker). */
    val diaryApiUrl: String
        get() = System.getProperty("bestmirror.diaryApiUrl", "https://diary-api.example")

    /** Frames as DownloadFramesWorker builds its own client. */
    val framesApiUrl: String
        get() = System.getProperty("bestmirror.framesApiUrl", "https://api.example")

    /** The tutorial video list (YoutubeApi). */
    val youtubeApiUrl: String
        get() = System.getProperty("bestmirror.youtubeApiUrl", "https://apis.example/")

    /** The revision backend (RevisionApi); the tree names no URL for it. */
    val revisionApiUrl: String
        get() = System.getProperty("bestmirror.revisionApiUrl", "https://revision-api.example/")
}
