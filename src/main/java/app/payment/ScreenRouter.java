package app.payment;

/**
 * The router a ScreenComponents holder keeps in its router field.
 */
public final class ScreenRouter {
}
