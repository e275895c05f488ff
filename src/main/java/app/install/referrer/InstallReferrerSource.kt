/*
 * Provides the install referrer as a Maybe. Each subscription builds a new client, connects it
 * with InstallReferrerCallback, and ends the connection on disposal. Subscription runs on the io
 * scheduler.
 */
package app.install.referrer

import android.content.Context

import com.android.installreferrer.api.InstallReferrerClient

import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn

import io.reactivex.Scheduler

import io.reactivex.internal.functions.ObjectHelper

import logging.Logger

import ru.dalvoza.core.rx.RxSchedulers

import sellers.SellersSource

class InstallReferrerSource(
    val context: Context,
    logger: Logger,
    val schedulers: RxSchedulers
) : SellersSource {

    val logger: Logger = logger

    override fun load(): MaybeSubscribeOn<String> {

        val create = MaybeCreate<String> { emitter ->

            val client: InstallReferrerClient = InstallReferrerClient
                .newBuilder(context)
                .build()

            client.startConnection(InstallReferrerCallback(client, emitter))

            // Disposing the Maybe ends this client's connection.
            emitter.setCancellable { client.endConnection() }

        }
        val scheduler: Scheduler = schedulers.ioScheduler()
        // A null scheduler fails here with "scheduler is null" before the Maybe is built.
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        return MaybeSubscribeOn(create, scheduler)
    }
}
