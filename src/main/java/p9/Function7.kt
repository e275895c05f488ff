package p9

import androidx.compose.runtime.Composer

/**
 * Fun interface: c takes five values, a composer and changed.
 */
fun interface Function7<P1, P2, P3, P4, P5, P6, P7, out R> : kotlin.Function<R> {
    fun c(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, composer: Composer?, changed: Int?): Any?
}
