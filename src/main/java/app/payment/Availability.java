/*
 * Generic contract reporting whether something can be used right now.
 */
package app.payment;

public interface Availability<T> {
    boolean isAvailable();
}
