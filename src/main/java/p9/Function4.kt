package p9

/**
 * Four-argument function type; h takes P1 to P4 and returns R.
 */
interface Function4<P1, P2, P3, P4, out R> : kotlin.Function<R> {
  fun h(p1: P1, p2: P2, p3: P3, p4: P4): R
}
