package ru.dalvoza.domain.registration

/**
 * Use cases that do their work at once on the caller's thread.
 */
interface SyncUseCase {

    /**
     * Takes one parameter and answers with R.
     */
    abstract class OneArg<P, R> {
        abstract operator fun invoke(params: P): R
    }
}
