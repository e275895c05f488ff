/*
 * RxJava completion action whose kind picks the effect. With 0 it marks a CatalogRepository as
 * loaded. With any other value it resets and then resumes a ResolveLocationIssuesOnUi delegate.
 * target must match kind, or the cast throws.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import io.reactivex.functions.Action as CompletionAction

class CatalogFlagTask(val target: Any, val kind: Int) : CompletionAction {
    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as CatalogRepository
                repository.loaded = true
            }
            else -> {
                val resolver = target as ResolveLocationIssuesOnUi
                resolver.delegate.reset()
                resolver.delegate.resume()
            }
        }
    }
}
