/*
 * Opens a web page screen by resolving the web navigator from the feature registry, building a
 * page from the given values and pushing that page forward on the root router.
 */
package ru.dalvoza

import android.content.Context
import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand2
import app.navigation.RouterRoot
import app.navigation.toRoute
import source.Source
import ru.dalvoza.WebNavigator as ActionEvent

class CommonNavigator(
    private val context: Context,
    private val router: RouterRoot,
) {

    fun openScreen(
        screenName: String,
        title: String,
        source: Source,
    ) {
        // The screen name becomes the page url, the title is wrapped as plain text, and the source
        // is passed as authType.
        val screen = FeatureRegistryHolder.resolve(ActionEvent::class.java).createWebPage(
            url = screenName,
            title = PageTitle.PageTitleText(title),
            authType = source,
        ).toRoute()
        router.executeCommand(ForwardCommand2(screen))
    }


}
