package app.di4

object AppComponentStore {
    @JvmField
    @Volatile
    var instance: AppComponentImpl? = null
}
