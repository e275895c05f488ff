/*
 * Adapts a Kotlin one-argument function into an RxJava Function by forwarding apply's argument to
 * delegate.invoke and returning its result. Both branches of the switch make the same call, so
 * mapperIndex does not change the outcome.
 */
package ru.dalvoza.data.order;

public final class OrderResultMapper implements io.reactivex.rxjava3.functions.Function {

    public final int mapperIndex;

    public final kotlin.jvm.functions.Function1 delegate;

    public OrderResultMapper(int i, kotlin.jvm.functions.Function1 function1) {
        this.mapperIndex = i;
        this.delegate = function1;
    }

    @Override
    public final Object apply(Object p0) {
        switch (mapperIndex) {
            case 0:
                return delegate.invoke(p0);
            default:
                return delegate.invoke(p0);
        }
    }
}
