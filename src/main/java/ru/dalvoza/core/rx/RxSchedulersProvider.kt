package ru.dalvoza.core.rx

import dagger.internal.Factory as c_2

object RxSchedulersProvider : c_2<RxSchedulers> {

    /**
     * Returns a new DefaultRxSchedulers on each call; nothing is cached.
     */
    override fun get(): RxSchedulers = DefaultRxSchedulers()
}
