/*
 * Turns a value into a Retrofit JSON request body: the TypeAdapter writes through Gson's
 * JsonWriter into an in-memory UTF-8 buffer, and those bytes become a body tagged
 * application/json.
 */
package converters

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class GsonRequestBodyConverter<T>(
    @JvmField val gson: Gson, @JvmField val adapter: TypeAdapter<T>,
) : Converter<T, RequestBody> {

    companion object {
        /**
         * Built once in the companion and reused for every body this converter creates.
         */
        @JvmField
        val MEDIA_TYPE: MediaType

        init {
            MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        }
    }

    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter flushes the OutputStreamWriter's pending characters into the
        // buffer, so it must come before the bytes are read.
        jsonWriter.close()

        val content = buffer.readByteString()
        return RequestBody.create(MEDIA_TYPE, content)
    }
}
