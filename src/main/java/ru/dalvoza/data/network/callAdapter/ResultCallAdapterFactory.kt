/*
 * Supplies a ResultCallAdapter for service methods that return Call<NetworkResult<X>>. For any
 * other type it returns null, so Retrofit tries its next factory.
 */
package ru.dalvoza.data.network.callAdapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val callType = getRawType(returnType)
        if (callType != Call::class.java) {
            return null
        }
        check(returnType is ParameterizedType)

        val responseBodyType = getParameterUpperBound(0, returnType)
        if (getRawType(responseBodyType) != NetworkResult::class.java) {
            return null
        }
        check(responseBodyType is ParameterizedType)

        // For Call<NetworkResult<User>> this is User, the type the converter will parse the body
        // into.
        val type = getParameterUpperBound(0, responseBodyType)
        return ResultCallAdapter<Any>(type)
    }
}
