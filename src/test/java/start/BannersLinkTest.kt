package start

import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.domain.promotion.BannerPlace

/**
 * A link to a banner group ("banner/<group>"): the open app opens, over the home tab, a home screen of that group's
 * banner places (the seed's SUMMER group), not the main group's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BannersLinkTest : StandInTest() {

    @Test
    fun bannerGroupLinkOpensTheGroupsHome() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.openLink("banner/summer")
            val homes = app.fragments().filter { it.javaClass.simpleName == "HomeFragment" }
            assertEquals("fragments: ${app.fragments().map { it.javaClass.simpleName }}", 2, homes.size)
            val group = homes.last()
            assertTrue(group.isVisible && !homes.first().isVisible)
            val places = ready(group).call("getBannerPlaces") as List<*>
            assertEquals(listOf("summer_top"), places.map { (it as BannerPlace).name })
            assertEquals(listOf("b9"), places.flatMap { (it as BannerPlace).banners.map { b -> b.id } })
        } finally {
            app.close()
        }
    }

    private fun ready(home: Fragment): Any {
        val viewModel = (home.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(home) as Lazy<*>).value!!
        return viewModel.call("getScreenStates")!!.call("getValue")!!.call("getState")!!
    }
}
