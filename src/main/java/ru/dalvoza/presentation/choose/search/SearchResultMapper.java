/*
 * Adapts a Kotlin Function1 to an RxJava Function. It returns the result of a_2.b, called with the
 * function and the value, cast to Rd.b_2.a_2; any other result type throws ClassCastException.
 */
package ru.dalvoza.presentation.choose.search;

import kotlin.jvm.functions.Function1;

public final class SearchResultMapper implements io.reactivex.functions.Function {
  public final Function1 source;

  public SearchResultMapper(Function1 source) {
    this.source = source;
  }

  // Invokes the wrapped function on the value
  @Override
  public Object apply(Object value) {
    return (Rd.b_2.a_2) android.support.v4.media.session.a_2.b(source, "$tmp0", value, "p0", value);
  }
}
