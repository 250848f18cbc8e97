package com.weldevo.bestmirror.features.youtube.database

import androidx.room.RoomDatabase
import app.cache.dao.SyncChannel
import app.cache.dao.SyncListener
import app.cache.dao.SyncSource
import app.cache.dao.SyncStore

/**
 * The cache of the tutorial videos ("DatabaseYoutube"): videos, tags, tag groups and the user's
 * likes, chosen tags and search history. Built once, by YoutubeModule, into INSTANCE.
 */
abstract class YoutubeDatabase : RoomDatabase() {
    /** Videos (VideoCached). */
    abstract fun videoCacheDao(): SyncStore

    /** The one user-settings row (UserSettingsCached). */
    abstract fun playlistCacheDao(): SyncChannel

    /** Tag groups with their tags (TagGroupCached). */
    abstract fun channelCacheDao(): SyncSource

    /** Tags (TagCached). */
    abstract fun recommendationCacheDao(): SyncListener

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: YoutubeDatabase? = null
    }
}
