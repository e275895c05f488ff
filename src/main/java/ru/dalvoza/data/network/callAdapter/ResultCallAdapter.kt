/*
 * Tells Retrofit to parse bodies as successType and wraps each call in a ResponseCall that yields
 * NetworkResult.
 */
package ru.dalvoza.data.network.callAdapter

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class ResultCallAdapter<T>(private val successType: Type) : CallAdapter<T, Call<NetworkResult<T>>> {

    override fun adapt(call: Call<T>): Call<NetworkResult<T>> = ResponseCall(call)

    override fun responseType(): Type = successType
}
