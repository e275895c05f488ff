/*
 * A Router subclass that adds no members of its own.
 */
package app.navigation

class RouterRoot : Router() {
}
