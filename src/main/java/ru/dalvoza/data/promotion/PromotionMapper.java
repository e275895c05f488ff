/*
 * Wraps a Kotlin Function1 as an RxJava Function, where apply passes its argument to
 * delegate.invoke and returns the result unchanged. The switch over mapperIndex has ten branches,
 * 0 through 8 plus the default, and each makes that same call, so any index, negative or above 8
 * included, behaves alike.
 */
package ru.dalvoza.data.promotion;

public final class PromotionMapper implements io.reactivex.rxjava3.functions.Function {

    public final int mapperIndex;

    public final kotlin.jvm.functions.Function1 delegate;

    public PromotionMapper(int i, kotlin.jvm.functions.Function1 function1) {
        this.mapperIndex = i;
        this.delegate = function1;
    }

    @Override
    public final Object apply(Object p0) {
        // An exception from the delegate leaves apply unchanged, and inside an RxJava operator
        // such as map it ends the stream with an onError signal.
        switch (mapperIndex) {
            case 0:
                return delegate.invoke(p0);
            case 1:
                return delegate.invoke(p0);
            case 2:
                return delegate.invoke(p0);
            case 3:
                return delegate.invoke(p0);
            case 4:
                return delegate.invoke(p0);
            case 5:
                return delegate.invoke(p0);
            case 6:
                return delegate.invoke(p0);
            case 7:
                return delegate.invoke(p0);
            case 8:
                return delegate.invoke(p0);
            default:
                return delegate.invoke(p0);
        }
    }
}
