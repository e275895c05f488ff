/*
 * A Dagger factory that builds a new DefaultRxSchedulers on each get() call.
 */
package ru.dalvoza.core.rx

import dagger.internal.Factory

object RxSchedulersProvider : Factory<RxSchedulers> {

    override fun get(): RxSchedulers = DefaultRxSchedulers()
}
