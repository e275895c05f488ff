/*
 * Contract for something that starts, stops, resets and reports whether it is active.
 */
package app.payment;

public interface Switchable {
    void reset();

    void start();

    boolean isActive();

    void stop();
}
