/*
 * Switches on the integer a to decide how the held value b is used. As a mapper, cases 0 through
 * 13 apply b as a function to the input. Any other value of a treats b as an events repository and
 * turns a counting error into a logged error and a count of 0. As a position check it reports
 * whether a position is the last row of an order-details or filters adapter. As a playback event
 * it forwards the player error from b.
 */
package androidx.media3.exoplayer

import decoration.PositionCheck
import functions.Mapper
import media.PlaybackEvents
import ru.dalvoza.analytics.data.EventsRepository
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.presentation.catalog.product.filter.FiltersFragment
import util.ListenerGroup

@Suppress("UNCHECKED_CAST")
class t_2(@JvmField val b: Any?, @JvmField val a: Int) : ListenerGroup.Event<Any?>, PositionCheck,
    Mapper<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        // Cases 0 to 13 all behave the same, so a matters here only in separating them from the
        // error fallback.
        return when (a) {
            0 -> (b as (Any?) -> Any?)(o)
            1 -> (b as (Any?) -> Any?)(o)
            2 -> (b as (Any?) -> Any?)(o)
            3 -> (b as (Any?) -> Any?)(o)
            4 -> (b as (Any?) -> Any?)(o)
            5 -> (b as (Any?) -> Any?)(o)
            6 -> (b as (Any?) -> Any?)(o)
            7 -> (b as (Any?) -> Any?)(o)
            8 -> (b as (Any?) -> Any?)(o)
            9 -> (b as (Any?) -> Any?)(o)
            10 -> (b as (Any?) -> Any?)(o)
            11 -> (b as (Any?) -> Any?)(o)
            12 -> (b as (Any?) -> Any?)(o)
            13 -> (b as (Any?) -> Any?)(o)
            else -> {
                val repository = b as EventsRepository
                val error = o as Throwable
                repository.logger.error("Unable to count events from DB:")
                repository.logger.error(error)
                // Returns 0L, so a failed count becomes a zero count instead of an error.
                0L
            }
        }
    }

    override fun isLastPosition(position: Int): Boolean {
        return when (a) {
            2 -> {
                val fragment = b as OrderDetailsFragment
                // A position is last when it equals count minus one, so with 5 items only position
                // 4 matches, and with 0 items no position matches.
                position == fragment.unavailableAdapter.count() - 1
            }
            else -> {
                // Every value of a other than 2 is treated as a filters screen.
                val fragment = b as FiltersFragment
                position == fragment.filtersAdapter.count() - 1
            }
        }
    }

    override fun invoke(o: Any?) {
        val playbackInfo = b as k0_2
        (o as PlaybackEvents.Listener).onPlayerErrorChanged(playbackInfo.f)
    }
}
