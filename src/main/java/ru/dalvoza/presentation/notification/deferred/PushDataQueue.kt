/*
 * Stores pending push payloads as one JSON list of string maps in private SharedPreferences, and
 * keeps a separate error counter for each push id. Writers lock on the instance and rewrite the
 * whole list. loadPushes pairs each payload with its current counter.
 */
package ru.dalvoza.presentation.notification.deferred

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.lang.reflect.Type

class PushDataQueue(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("push_data_queue", Context.MODE_PRIVATE)
    private val gson = Gson()
    /**
     * Keeps the generic element type so that Gson returns maps of strings.
     */
    private val type: Type = object : TypeToken<List<Map<String, String>>>() {}.type

    fun loadPushes(): ArrayList<PushWithImageErrorCount> {
        val pushData = readPushData()
        return pushData.mapTo(ArrayList(pushData.size)) {
            val id = it["id"]
            // Pushes without an id share the key push_error_count_none.
            val errorCount = preferences.getInt("push_error_count_${id ?: "none"}", 0)
            PushWithImageErrorCount(it["id"], it, errorCount)
        }
    }

    fun increaseErrorCount(pushId: String) {
        val key = "push_error_count_$pushId"
        // A missing counter reads as 0, so the first failure stores 1.
        val errorCount = preferences.getInt(key, 0)
        val editor = preferences.edit()
        editor.putInt(key, errorCount + 1)
        editor.apply()
    }

    /**
     * Appends the push to the stored queue.
     */
    fun addPush(pushData: Map<String, String>) {
        // The lock makes the read, change and write of the list atomic across addPush and
        // removePush on this instance.
        synchronized(this) {
            val pushes = readPushData().toMutableList()
            pushes.add(pushData)
            val editor = preferences.edit()
            editor.putString("push_data", gson.toJson(pushes))
            editor.apply()
        }
    }

    fun removePush(pushData: Map<String, String>) {
        synchronized(this) {
            val pushes = readPushData().toMutableList()
            // Removes only the first entry with equal contents, so one of two identical payloads
            // stays.
            pushes.remove(pushData)
            val id = pushData["id"] ?: "none"
            val editor = preferences.edit()
            editor.putString("push_data", gson.toJson(pushes))
            // Clears the counter so that a later push with the same id starts from zero.
            editor.remove("push_error_count_$id")
            editor.apply()
        }
    }

    private fun readPushData(): List<Map<String, String>> {
        // A missing key, malformed JSON or a null parse result gives an empty list instead of an
        // exception.
        return preferences.getString("push_data", null)
            ?.let {
                try {
                    gson.fromJson<List<Map<String, String>>>(
                        StringReader(it), type
                    )
                } catch (e: JsonParseException) {
                    null
                }
            }
            .orEmpty()
    }
}
