/*
 * Abstracts the three schedulers; io() and main() are short forms that forward to ioScheduler()
 * and mainThreadScheduler().
 */
package ru.dalvoza.core.rx

import io.reactivex.Scheduler

interface RxSchedulers {

    fun computationScheduler(): Scheduler

    fun mainThreadScheduler(): Scheduler

    fun ioScheduler(): Scheduler

    fun io(): Scheduler = ioScheduler()

    fun main(): Scheduler = mainThreadScheduler()
}
