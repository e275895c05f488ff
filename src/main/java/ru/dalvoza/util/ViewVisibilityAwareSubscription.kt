package ru.dalvoza.util

import io.reactivex.Observable as m_2

interface ViewVisibilityAwareSubscription {

    /**
     * The shown implementation holds back only the latest value while hidden.
     */
    fun <T> subscribe(observable: m_2<T>, onValueChanged: (value: T) -> Unit)

}
