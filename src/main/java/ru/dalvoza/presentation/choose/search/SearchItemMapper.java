package ru.dalvoza.presentation.choose.search;

import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

public final class SearchItemMapper implements io.reactivex.functions.Function {
  public final Function1 source;

  public SearchItemMapper(Function1 source) {
    this.source = source;
  }

  // Invokes the wrapped function on the value
  @Override
  public Object apply(Object value) {
    // The cast throws ClassCastException if the wrapped function returns anything other than a
    // io.reactivex.ObservableSource; a null result passes through.
    return (ObservableSource) android.support.v4.media.session.a_2.b(source, "$tmp0", value, "p0", value);
  }
}
