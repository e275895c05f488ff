/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package app.payment;

public interface Marker2 {}
