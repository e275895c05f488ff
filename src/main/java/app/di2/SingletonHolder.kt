/*
 * Shared nullable AppComponent slot; @Volatile makes assignments visible across threads.
 */
package app.di2

object SingletonHolder {
    @Volatile
    var instance: AppComponent? = null
}
