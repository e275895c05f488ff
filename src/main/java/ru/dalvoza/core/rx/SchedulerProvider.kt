package ru.dalvoza.core.rx

/**
 * The Rx schedulers repositories subscribe on.
 */
typealias SchedulerProvider = RxSchedulers
