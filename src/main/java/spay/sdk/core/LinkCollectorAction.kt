/*
 * Used as a regex replacement transform: each match is appended to the shared ref's link list and
 * is replaced by an empty string.
 */
package spay.sdk.core

import kotlin.jvm.internal.Ref

class LinkCollectorAction(private val ref: Ref.ObjectRef<ParsedStringData>) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        ref.element = ref.element.run {
            copy(links = links.toMutableList().apply {
                add(matchResult.value)
            })
        }
        return ""
    }
}
