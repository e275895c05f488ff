package bootstrap

import android.app.Application
import org.threeten.bp.ZoneId

/**
 * Start-up work the rest of the app relies on: loads the time-zone rules that the
 * org.threeten.bp date code reads, once, before any screen formats a date.
 */
object Bootstrap {

    @Volatile
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        ZoneId.systemDefault().rules
    }
}
