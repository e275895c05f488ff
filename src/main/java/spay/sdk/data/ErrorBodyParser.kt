package spay.sdk.data

import com.google.gson.Gson
import okhttp3.ResponseBody
import spay.sdk.data.dto.response.SPayErrorDto

/**
 * Reads the gateway's error body of a failed call; null when there is none or it is not the
 * gateway's error JSON.
 */
object ErrorBodyParser {

    fun parseError(body: ResponseBody?): SPayErrorDto? =
        body?.string()
            ?.let { runCatching { Gson().fromJson(it, SPayErrorDto::class.java) }.getOrNull() }
}
