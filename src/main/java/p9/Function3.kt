package p9

/**
 * Three-argument function type; d takes P1 to P3 and returns R.
 */
interface Function3<P1, P2, P3, out R> : kotlin.Function<R> {
  fun d(p1: P1, p2: P2, p3: P3): R
}
