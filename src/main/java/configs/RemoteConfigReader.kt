package configs

import org.threeten.bp.Duration
import ru.dalvoza.data.common.BarcodeTypesTypeToken

/**
 * Typed reads of remote configuration values; a missing or unreadable value gives the default (or null).
 */
interface RemoteConfigReader {
    fun getString(key: String): String?

    fun getBoolean(key: String, default: Boolean): Boolean

    fun getInt(key: String, default: Int): Int

    fun getLong(key: String, default: Long): Long

    fun getDuration(key: String, default: Duration): Duration

    /** The supported barcode type names, or null when the config holds none or can't be read. */
    fun getObject(typeToken: BarcodeTypesTypeToken): Any?
}
