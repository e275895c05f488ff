// Stand-in for androidx.core:core-splashscreen (served only as an AAR whose classes read its own R attributes, and this build merges no library resources yet): installs on an activity and holds its first frame while a condition is true.
package androidx.core.splashscreen

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

class SplashScreen private constructor(private val activity: Activity) {

    fun interface KeepOnScreenCondition {
        fun shouldKeepOnScreen(): Boolean
    }

    /**
     * Drawing of the activity's content waits until [condition] turns false; it is asked before
     * every frame until then.
     */
    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {
        val content: View = activity.findViewById(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (condition.shouldKeepOnScreen()) {
                    return false
                }
                content.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }

    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen(this)
    }
}
