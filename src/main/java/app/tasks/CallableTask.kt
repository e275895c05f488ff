/*
 * Performs one of three synchronous loads on its target, chosen by kind. 0 reads a cached
 * remote-config file into a ConfigContainer and returns null if the file is missing or holds bad
 * JSON. 1 returns the auth holder's current value or throws RegionNotSelectException when that
 * value is null. Any other value maps the saved user to a User and returns null when no user is
 * saved.
 */
package app.tasks

import com.google.firebase.remoteconfig.internal.ConfigContainer
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject
import ru.dalvoza.data.auth.AuthRepository
import ru.dalvoza.data.profile.ProfileRepository
import ru.dalvoza.data.profile.UserMapper
import ru.dalvoza.domain.auth.RegionNotSelectException

class CallableTask(
    val target: Any,
    val kind: Int,
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val k = target as RemoteConfigCache
                // Locking on the cache keeps this read from overlapping other code that
                // synchronizes on the same object.
                synchronized(k) {
                    // A missing file or malformed JSON is swallowed here, so the block yields null
                    // instead of an exception.
                    try {
                        return k.context.openFileInput(k.fileName)?.use {
                                // The buffer is sized from available() and filled by a single read
                                // call.
                                val v = ByteArray(it.available())
                                it.read(v, 0, v.size)
                                val json = String(v, Charsets.UTF_8)
                                ConfigContainer.copyOf(JSONObject(json))
                            }
                    } catch (ignore: FileNotFoundException) {
                    } catch (ignore: JSONException) {
                    }
                    null
                }
            }

            1 -> {
                val k = target as AuthRepository
                return k.holder.current() ?: throw RegionNotSelectException()
            }

            else -> {
                val k = target as ProfileRepository
                // Without a saved user, control falls through to the null return below.
                k.getSavedUserSync()?.let { return UserMapper.toUser(it) }
            }
        }
        return null
    }
}
