/*
 * Implements RxSchedulers with the standard RxJava schedulers for the Android main thread, io and
 * computation. Each one is fetched once when the object is built and held in a field, so each
 * accessor returns that same instance on every call.
 */
package ru.dalvoza.core.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DefaultRxSchedulers : RxSchedulers {

    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()

    private val ioScheduler: Scheduler = Schedulers.io()

    private val computationScheduler: Scheduler = Schedulers.computation()

    override fun computationScheduler(): Scheduler = computationScheduler

    override fun mainThreadScheduler(): Scheduler = mainThreadScheduler

    override fun ioScheduler(): Scheduler = ioScheduler
}
