package websource

import io.reactivex.Single

/**
 * Something that yields the url of a page once.
 */
interface SingleSource {
    fun toSingle(): Single<String>
}
