/*
 * Orders Comparable values ascending through a.compareTo(b), with one shared instance for each
 * direction.
 */
package comparators

/**
 * Сравниваемый элемент должен быть [Comparable].
 */
class NaturalOrderComparator : Comparator<Comparable<Any>> {

    companion object {
        @JvmField
        val instance = NaturalOrderComparator()
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    /**
     * Hands back the descending singleton instead of wrapping this one, so reversing twice returns
     * NaturalOrderComparator.instance itself.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrderComparator.instance
    }
}
