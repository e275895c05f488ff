/*
 * Minimal text sink with one method, implemented for Logcat and System.err.
 */
package app.mvi.logging

interface Logger2{
    fun log(text: String)
}
