package app.notification.di

import android.content.Context
import app.build.BuildType
import app.images.PushImageLoader
import ru.dalvoza.presentation.notification.NotificationCreator

/**
 * Dagger-style factory of the [NotificationCreator]: the notification part of the merged
 * app.payment.SdkInstanceProvider, which stays out of the build with the payment classes it needs.
 */
class NotificationCreatorFactory(
    private val module: BuildType,
    private val contextProvider: javax.inject.Provider<*>,
    private val pushImageLoaderProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<NotificationCreator> {

    override fun get(): NotificationCreator {
        val context = contextProvider.get() as Context
        val pushImageLoader = pushImageLoaderProvider.get() as PushImageLoader
        return NotificationCreator(context, pushImageLoader)
    }
}
