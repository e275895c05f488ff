package p9

/**
 * Six-argument function type; m takes P1 to P6 and returns R.
 */
interface Function6<P1, P2, P3, P4, P5, P6, out R> : kotlin.Function<R> {
  fun m(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6): R
}
