package converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.room.TypeConverter

/**
 * Room column converters: a list of strings is stored as its JSON array text.
 */
object Converters {
    private val gson = Gson()
    private val listType = object : TypeToken<List<String>>() {}.type

    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): List<String> {
        if (value == null) return emptyList()
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toString(list: List<String>): String {
        return gson.toJson(list)
    }
}
