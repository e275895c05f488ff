/*
 * Reads typed values from one FirebaseRemoteConfig to implement RemoteConfigReader. The Boolean,
 * Int and Long getters go through getOrDefault, getDuration builds on getLong, and getObject
 * builds on getString. Each path turns a static-source value or a read error into the caller's
 * default or null instead of throwing.
 */
package ru.dalvoza.platform.gms.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import configs.RemoteConfigReader
import json.JsonSerializer
import logging.Logger as Logger2
import org.threeten.bp.Duration
import ru.dalvoza.data.common.BarcodeTypesTypeToken

class FirebaseRemoteConfigWrapper(
    private val jsonSerializer: JsonSerializer,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : RemoteConfigReader {

    override fun getDuration(key: String, default: Duration): Duration {
        // The stored number is read as milliseconds, and the default is converted the same way.
        val millis = getLong(key, default.toMillis())
        var seconds = millis / 1000L
        var millisOfSecond = (millis % 1000L).toInt()
        // Kotlin division truncates toward zero, so a negative remainder is moved into 0..999 by
        // borrowing a second: -1500 ms gives -1 s and -500, which becomes -2 s plus 500 ms, that
        // is -1.5 s.
        if (millisOfSecond < 0) {
            millisOfSecond += 1000
            seconds -= 1L
        }
        return Duration.ofSeconds(seconds, millisOfSecond * 1000000L)
    }

    override fun getObject(typeToken: BarcodeTypesTypeToken): Any? {
        return try {
            // The key is fixed, so typeToken only chooses the parsed type. An absent or empty
            // string yields null, and a parse error is logged and also yields null.
            getString("barcode_scanner_supported_barcode_types")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { jsonSerializer.fromJson(it, typeToken) }
        } catch (throwable: Exception) {
            Logger2.error(throwable)
            null
        }
    }

    override fun getString(key: String): String? {
        val firebaseValue = firebaseRemoteConfig.getValue(key)
        return when {
            // A static source (no default and no fetched value) is not read; null is returned.
            firebaseValue.source == 0 -> null
            else -> try {
                firebaseValue.asString()
            } catch (e: Throwable) {
                Logger2.error(e)
                null
            }
        }
    }

    /**
     * A value from the static source, or any throw from reader, yields default. Errors are logged and never
     * rethrown.
     */
    fun <T : Any> getOrDefault(default: T, key: String, reader: (FirebaseRemoteConfigValue) -> T): T = run {
        val firebaseValue = firebaseRemoteConfig.getValue(key)

        when {
            firebaseValue.source == 0 -> default
            else -> try {
                reader.invoke(firebaseValue)
            } catch (e: Throwable) {
                Logger2.error(e)
                default
            }
        }
    }


    override fun getBoolean(key: String, default: Boolean): Boolean {
        return getOrDefault(default, key) { value ->
            value.asBoolean()
        }
    }

    override fun getInt(key: String, default: Int): Int {
        return getOrDefault(default, key) { value ->
            value.asLong().toInt()
        }
    }

    override fun getLong(key: String, default: Long): Long {
        return getOrDefault(default, key) { value ->
            value.asLong()
        }
    }
}
