package ru.dalvoza.location.errors

import io.reactivex.Completable

// Hands the error to each resolver in turn; the first one that completes stops the chain.
class CompositeErrorResolver(private vararg val resolvers: ErrorResolver) : ErrorResolver {

    override fun resolve(e: Throwable): Completable {
        // Deferred, so the chain is rebuilt on every subscription.
        return Completable.defer { chainResolvers(e) }
    }

    private fun chainResolvers(throwable: Throwable): Completable {
        // The chain starts as the original error, so with no resolvers the caller gets that error
        // back.
        var result = Completable.error(throwable)
        // Order matters. Each resolver receives the error left by the one before it.
        resolvers.forEach { currentResolver ->
            result = result.onErrorResumeNext { err -> currentResolver.resolve(err) }
        }
        return result
    }
}
