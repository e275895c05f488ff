/*
 * Callback contract for receiving values, then an error or completion, together with the
 * subscription that controls demand.
 */
package app.reactive;

public interface Subscriber<T> {
    void onNext(T value);
    void onError(Throwable t);
    void onComplete();
    void onSubscribe(Subscription s);
}
