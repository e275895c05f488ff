package analytics.di

interface SharedInstance {
    class InstanceHolder {
        companion object {
            @Volatile
            var instance: SharedInstance? = null
        }
    }
}
