/*
 * Lets code name ScreenComponents as FeaturesHandler; both are one type.
 */
package app.payment

typealias FeaturesHandler = ScreenComponents
