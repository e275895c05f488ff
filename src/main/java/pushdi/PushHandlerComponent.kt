package pushdi

import analytics.di.AppDependencies
import android.content.Context
import android.content.Intent
import android.os.Bundle
import appdi.PresentationDependencies
import io.galnorex.NavigationActivity
import push.PushHandler
import pushmodule.PushModule
import ru.dalvoza.di.PushHandlerDependenciesProvider

/**
 * The push graph: the application and presentation dependencies the push handling reads, and the
 * handler that turns a push payload into the screen it opens.
 */
class PushHandlerComponent(
    val module: PushModule,
    val appDependencies: AppDependencies,
    val presentationDependencies: PresentationDependencies,
) : PushHandlerDependenciesProvider {

    private val pushHandler: PushHandler by lazy { LauncherPushHandler(appDependencies.context()) }

    override fun getDependencies(): PushHandler = pushHandler

    /**
     * Opens the launcher activity with the push's payload as extras.
     */
    private class LauncherPushHandler(private val context: Context) : PushHandler {

        override fun parse(pushData: Map<String, String?>): Bundle {
            val bundle = Bundle()
            pushData.forEach { (key, value) -> if (value != null) bundle.putString(key, value) }
            return bundle
        }

        override fun toIntent(data: Bundle): Intent =
            Intent(context, NavigationActivity::class.java)
                .putExtras(data)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
