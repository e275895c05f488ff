/*
 * Handle through which a subscriber requests n more values or cancels delivery.
 */
package app.reactive;

public interface Subscription {
    void request(long n);
    void cancel();
}
