/*
 * Models UI text as either literal text, equal by its content, or a resource id with format
 * arguments, compared as a data class on both fields.
 */
package app.payment

sealed interface UiText {
    class Text(text: String) : UiText {
        val text: CharSequence = text

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false
            return text == other.text
        }

        override fun hashCode(): Int = text.hashCode()

        override fun toString(): String = "Text(text=$text)"
    }

    data class Resource(
        val resId: Int,
        val args: List<Any>,
    ) : UiText
}
