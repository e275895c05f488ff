/*
 * Completes through a Unit Single wrapped in SingleCacheSuccess with FlagCachePolicy.
 */
package ru.dalvoza.core.rx

import io.reactivex.Completable
import io.reactivex.Single

fun Completable.toCachedCompletable(): Completable =
    Completable.fromSingle(
        SingleCacheSuccess(andThen(Single.just(Unit)), SingleCacheSuccess.FlagCachePolicy())
    )
