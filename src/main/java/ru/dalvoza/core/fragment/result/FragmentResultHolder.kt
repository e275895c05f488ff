package ru.dalvoza.core.fragment.result

import android.os.Parcelable

/**
 * Base for a fragment's companion object that carries the fragment's result channel. The request
 * key is the holder's class name, so each holder has its own key.
 */
abstract class FragmentResultHolder<T : Parcelable> {
    val wrapper: FragmentResultWrapper<T> = FragmentResultWrapper(javaClass.name)
}
