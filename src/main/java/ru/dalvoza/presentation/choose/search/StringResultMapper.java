/*
 * Adapts a Kotlin Function1 to an RxJava Function. It returns the result of a_2.b, called with the
 * function and the value, cast to String; a non-String result throws ClassCastException.
 */
package ru.dalvoza.presentation.choose.search;

import kotlin.jvm.functions.Function1;

public final class StringResultMapper implements io.reactivex.functions.Function {
  public final Function1 source;

  public StringResultMapper(Function1 source) {
    this.source = source;
  }

  // Invokes the wrapped function on the value
  @Override
  public Object apply(Object value) {
    return (String) android.support.v4.media.session.a_2.b(source, "$tmp0", value, "p0", value);
  }
}
