/*
 * Holds a fixed list of four sample sections, built along with their sample products once when the
 * object is first accessed, and picks one at random.
 */
package catalog

import kotlin.random.Random
import ru.dalvoza.domain.catalog.SampleProductFactory

object SampleSections {
    val sections = listOf(
            ProductSection("1", "Олегу Викторовичу на др", emptyList(), null, false, null),
            ProductSection("2", "Маме на др", listOf(SampleProductFactory.createSampleProduct()), null, false, "1234"),
            ProductSection("3", "Список 1", listOf(SampleProductFactory.createSampleProduct()), "Список от Марины К.", false, "1234"),
            ProductSection("3", "Мой список  от Марины К.", listOf(SampleProductFactory.createSampleProduct()), "Список от Марины К.", true, "1234")
    )

    fun randomSection(): ProductSection {
        // nextInt(4) gives 0 to 3, so every entry can be drawn.
        return sections[Random.nextInt(sections.size)]
    }
}
