package text

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment

/**
 * Text for the screen that is resolved only when shown: a string resource with its format
 * arguments, or plain text.
 */
sealed class Badge {

    abstract fun resolve(context: Context): String

    fun resolve(fragment: Fragment): String = resolve(fragment.requireContext())

    @Composable
    fun resolve(): String = resolve(LocalContext.current)

    @Composable
    fun asString(): String = resolve(LocalContext.current)

    val value: String
        @Composable get() = resolve(LocalContext.current)

    @Composable
    operator fun invoke(): String = resolve(LocalContext.current)

    /**
     * A string resource. An argument that is itself a Badge is resolved first, and an array
     * argument gives its elements as separate arguments.
     */
    class Distance(val resId: Int, vararg val args: Any?) : Badge() {

        override fun resolve(context: Context): String {
            val formatArgs = ArrayList<Any?>()
            for (arg in args) {
                if (arg is Array<*>) formatArgs.addAll(arg) else formatArgs.add(arg)
            }
            if (formatArgs.isEmpty()) return context.getString(resId)
            return context.getString(
                resId,
                *formatArgs.map { if (it is Badge) it.resolve(context) else it }.toTypedArray(),
            )
        }

        override fun equals(other: Any?): Boolean =
            other is Distance && resId == other.resId && args.contentDeepEquals(other.args)

        override fun hashCode(): Int = 31 * resId + args.contentDeepHashCode()

        override fun toString(): String = "Distance(resId=$resId, args=${args.contentDeepToString()})"

        /**
         * The same resource text, for callers that name its arguments differently.
         */
        companion object {
            operator fun invoke(text: Int, param1: Any? = null): Distance =
                if (param1 == null) Distance(text) else Distance(text, param1)

            operator fun invoke(label: Int): Distance = Distance(label)

            operator fun invoke(resourceId: Int, amount: String): Distance = Distance(resourceId, amount)
        }
    }

    typealias Text = Distance
    typealias Resource = Distance
    typealias Formatted = Distance
    typealias Res = Distance
    typealias StringRes = Distance
    typealias ResId = Distance

    /**
     * Text that is shown as it is.
     */
    data class Plain(val text: CharSequence) : Badge() {
        override fun resolve(context: Context): String = text.toString()
    }

    companion object {
        fun create(text: CharSequence): Badge = Plain(text)

        fun fromText(text: CharSequence): Badge = Plain(text)
    }
}

fun badgeOf(text: CharSequence): Badge = Badge.Plain(text)

fun CharSequence.toBadge(): Badge = Badge.Plain(this)
