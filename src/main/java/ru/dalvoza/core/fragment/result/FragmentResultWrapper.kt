/*
 * Wraps the Fragment Result API for one request key, carrying a single Parcelable of type T under
 * a fixed bundle key. The four listener-style methods all delegate to listenForResult, which
 * registers on the given fragment; sendResult packs the value into a Bundle and posts it under the
 * same requestKey, so sender and receiver must share both key and type.
 */
package ru.dalvoza.core.fragment.result

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

class FragmentResultWrapper<T : Parcelable>(val requestKey: String) {

    fun listen(
        fragment: Fragment,
        listener: (T) -> Unit
    ) = listenForResult(fragment, listener)

    fun register(
        fragment: Fragment,
        listener: (T) -> Unit
    ) = listenForResult(fragment, listener)

    fun setListener(
        fragment: Fragment,
        listener: (T) -> Unit
    ) = listenForResult(fragment, listener)

    fun setResultListener(
        fragment: Fragment,
        listener: (T) -> Unit
    ) = listenForResult(fragment, listener)

    fun listenForResult(
        fragment: Fragment,
        listener: (T) -> Unit
    ) {
        // A bundle without the entry, or with a null value there, is dropped without calling the
        // listener.
        fragment.setFragmentResultListener(requestKey) { _, result ->
            result.getParcelable<T>(KEY_FRAGMENT_RESULT)?.let(listener)
        }
    }

    fun sendResult(
        fragment: Fragment,
        result: T
    ) {
        val bundle = Bundle().apply {
            // The private KEY_FRAGMENT_RESULT keeps the bundle layout matching between the send
            // and listen sides.
            putParcelable(KEY_FRAGMENT_RESULT, result)
        }
        fragment.setFragmentResult(requestKey, bundle)
    }
}

private const val KEY_FRAGMENT_RESULT = "fragment_result"
