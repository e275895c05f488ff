package p9

/**
 * Fun interface, so a lambda can implement o's five arguments.
 */
fun interface Function5<P1, P2, P3, P4, P5, out R> : kotlin.Function<R> {
  fun o(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Int?): Any?
}
