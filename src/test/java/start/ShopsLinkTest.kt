package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.shops.ui.ShopsFragment

/**
 * A link to the shops ("shops", a link format of ours: the first commit has the route's navigate action but no
 * parser): the open app shows the shops screen over the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class ShopsLinkTest : StandInTest() {

    @Test
    fun shopsLinkOpensTheShops() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            assertTrue(app.fragments().none { it is ShopsFragment })
            app.openLink("shops")
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}",
                app.fragments().any { it is ShopsFragment && it.isVisible })
        } finally {
            app.close()
        }
    }
}
