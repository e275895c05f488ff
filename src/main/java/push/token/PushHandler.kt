/*
 * Extends ApplicationComponent so that implementers also supply the push actions listener.
 */
package push.token

import app.di.ApplicationComponent
import push.actions.PushActionsListener

/**
 * Provides a [PushActionsListener].
 */
interface PushHandler: ApplicationComponent {

    fun getPushHandler(): PushActionsListener

}
