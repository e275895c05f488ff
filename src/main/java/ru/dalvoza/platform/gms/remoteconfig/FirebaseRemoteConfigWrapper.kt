package ru.dalvoza.platform.gms.remoteconfig

import C7.f_2
import C7.h_2
import configs.RemoteConfigReader
import json.JsonSerializer
import logging.Logger as Logger2
import org.threeten.bp.Duration
import ru.dalvoza.data.common.BarcodeTypesTypeToken

class FirebaseRemoteConfigWrapper(
    private val jsonSerializer: JsonSerializer,
    private val firebaseRemoteConfig: f_2
) : RemoteConfigReader {

    /**
     * The stored value is in milliseconds. Example: 2500 gives 2 s plus 500000000 ns, and -1500
     * gives -2 s plus 500000000 ns, keeping the nanosecond part non-negative.
     */
    override fun getDuration(key: String, default: Duration): Duration {
        val millis = getLong(key, default.f())
        var seconds = millis / 1000L
        var millisOfSecond = (millis % 1000L).toInt()
        if (millisOfSecond < 0) {
            millisOfSecond += 1000
            seconds -= 1L
        }
        return Duration.b(millisOfSecond * 1000000, seconds)
    }

    /**
     * Always reads the fixed barcode key. A missing or empty string gives null, and a parse
     * failure is logged and also gives null.
     */
    override fun getObject(typeToken: BarcodeTypesTypeToken): Any? {
        return try {
            getString("barcode_scanner_supported_barcode_types")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { jsonSerializer.fromJson2(it, typeToken) }
        } catch (throwable: Exception) {
            Logger2.error(throwable)
            null
        }
    }

    override fun getString(key: String): String? {
        val firebaseValue = firebaseRemoteConfig.a(key)
        return when {
            // When b is 0 the value is not read and null is returned.
            firebaseValue.b == 0 -> null
            else -> try {
                firebaseValue.b()
            } catch (e: Throwable) {
                Logger2.error(e)
                null
            }
        }
    }

    /**
     * A value with b of 0, or any throw from reader, yields default. Errors are logged and never
     * rethrown.
     */
    fun <T : Any> getOrDefault(default: T, key: String, reader: (h_2) -> T): T = run {
        val firebaseValue = firebaseRemoteConfig.a(key)

        when {
            firebaseValue.b == 0 -> default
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
            value.c()
        }
    }

    override fun getInt(key: String, default: Int): Int {
        return getOrDefault(default, key) { value ->
            value.a().toInt()
        }
    }

    override fun getLong(key: String, default: Long): Long {
        return getOrDefault(default, key) { value ->
            value.a()
        }
    }
}
