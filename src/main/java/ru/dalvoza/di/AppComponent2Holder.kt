/*
 * Shared AppComponent2 slot, null until set; Volatile makes writes visible across threads.
 */
package ru.dalvoza.di

internal object AppComponent2Holder {

    @Volatile
    var instance: AppComponent2? = null
}
