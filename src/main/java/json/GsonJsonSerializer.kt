/*
 * Implements JsonSerializer with Gson, converting between JSON and objects by the Java type held
 * in each TypeToken.
 */
package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.io.StringReader

class GsonJsonSerializer(private val gson: Gson) : JsonSerializer {
    override fun <T : Any> fromJson(string: String, typeToken: TypeToken<out T>): T {
        val type = typeToken.type
        // Rebuilding a TypeToken from the type lets the out-projected token be cast, unchecked, to
        // TypeToken<T>.
        return gson.fromJson(StringReader(string), TypeToken.get(type) as TypeToken<T>)
    }

    override fun <T : Any> toJson(value: T, typeToken: TypeToken<out T>): String {
        return gson.toJson(value, typeToken.type)
    }

    override fun fromReader(reader: Reader, typeToken: TypeToken<*>): Any {
        val type = typeToken.type
        return gson.fromJson(reader, TypeToken.get(type) as TypeToken<Any>)
    }
}
