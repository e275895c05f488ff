/*
 * Declares JSON reading from strings or readers and writing to strings, typed by Gson TypeTokens.
 */
package json

import com.google.gson.reflect.TypeToken
import java.io.Reader

interface JsonSerializer {
    fun <T : Any> fromJson(string: String, typeToken: TypeToken<out T>): T

    fun <T : Any> toJson(value: T, typeToken: TypeToken<out T>): String

    fun fromReader(reader: Reader, typeToken: TypeToken<*>): Any
}
