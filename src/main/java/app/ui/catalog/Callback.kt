/*
 * A no-argument action that is called with function syntax, as callback().
 */
package app.ui.catalog

interface Callback {
    operator fun invoke()
}
