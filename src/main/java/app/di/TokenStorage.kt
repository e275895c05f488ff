/*
 * Holds a token that can be read and replaced and may be null.
 */
package app.di

interface TokenStorage {
    var token: String?
}
