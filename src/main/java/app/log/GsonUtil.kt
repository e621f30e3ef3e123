/*
 * Shares one Gson instance and serializes any object to a JSON string.
 */
package app.log

import com.google.gson.Gson

/**
 * Json转换工具
 */
internal object GsonUtil {
    val gson = Gson()

    fun toJson(any: Any): String = gson.toJson(any)
}
