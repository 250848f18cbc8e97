/*
 * Holds one settings record; by default the id is 1, all three lists are empty, and the update
 * date is the moment of construction.
 */
package cache

import java.time.LocalDateTime

data class UserSettingsCached(
    @JvmField val id: Int = 1,
    @JvmField val dateUpdateDatabase: LocalDateTime = LocalDateTime.now(),
    @JvmField val idLikesVideo: List<String> = emptyList(),
    @JvmField val chooseTag: List<String> = emptyList(),
    @JvmField val historySearchItem: List<String> = emptyList(),
)
