/*
 * Descending counterpart of NaturalOrderComparator: compare(1, 2) evaluates 2.compareTo(1), whose
 * positive result puts 2 first, and reversed() returns the ascending singleton.
 */
package comparators

class ReverseOrderComparator : Comparator<Comparable<Any>> {

    companion object {
        @JvmField
        val instance = ReverseOrderComparator()
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator.instance
    }
}
