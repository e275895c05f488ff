/*
 * Creates FlexibleInAppUpdater instances, taking the updater, the schedulers and the app info from
 * the providers in InAppUpdateDeps on every create call.
 */
package ru.dalvoza

import android.content.Context

class FlexibleInAppUpdaterFactory(
    val delegateFactory: InAppUpdateDeps
) : FlexibleInAppUpdater.Factory {

    override fun create(context: Context): FlexibleInAppUpdater {
        with(delegateFactory){
            return FlexibleInAppUpdater(inAppUpdaterProvider.get(), schedulersProvider.get(), context, appInfoProvider.get())
        }
    }

}
