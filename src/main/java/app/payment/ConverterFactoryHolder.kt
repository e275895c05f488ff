package app.payment

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The JSON converter the SDK's Retrofit clients share.
 */
object ConverterFactoryHolder {
    val factory: Converter.Factory by lazy { GsonConverterFactory.create(Gson()) }
}
