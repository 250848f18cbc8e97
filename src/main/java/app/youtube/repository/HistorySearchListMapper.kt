/*
 * Keeps only the cached videos whose idVideo is in the settings' historySearchItem list, converts
 * each with the history flag set, and keeps the input order.
 */
package app.youtube.repository

import cache.UserSettingsCached
import cache.VideoCached
import model.VideoItem

class HistorySearchListMapper(
    private val data: UserSettingsCached,
    private val items: List<VideoCached>,
) {
    fun map(): List<VideoItem> {
        return items.mapNotNull {
            item ->
            val idVideo = item.idVideo
            val isHistory = data.historySearchItem.contains(idVideo)
            if (isHistory){
                item.toVideoItem(isHistory = true)
            }  else {
                null
            }

        }
    }
}
