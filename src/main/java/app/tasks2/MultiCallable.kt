/*
 * Runs one of three deferred tasks chosen by taskKind, casting task and taskContext to the types
 * that kind expects. Kind 0 passes a list and the task's key to a ListTask's handler and returns
 * null. Kind 1 returns addressesDataSource.search for the query, or a Single of an empty list. Any
 * other kind checks a permission string and returns either an error Completable or b_2.a. A
 * mismatched cast for the chosen kind throws ClassCastException from call.
 */
package app.tasks2

import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.geocoder.domain.AddressSearch
import ru.dalvoza.uiaware.permissions.UiAwarePermissions
import java.util.concurrent.Callable

class MultiCallable(
    private val taskKind: Int,
    private val task: Any?,
    private val taskContext: Any?
) : Callable<Any?> {

    override fun call(): Any? {
        return when(taskKind) {
            0 -> {
                with(task as ListTask<*>) {
                    val items = taskContext as List<*>
                    handler.handle(key, items)
                }
                null
            }
            1 -> {
                with(task as AddressSearch.AddressSearchParams) {
                    with(taskContext as AddressSearch) {
                        // A null, empty or whitespace-only query such as "  " starts no search.
                        if (!query.isNullOrBlank()) {
                            addressesDataSource.search(query)
                        } else {
                            io.reactivex.Single.just(emptyList<Any>())
                        }
                    }
                }
            }
            else -> {
                with(task as UiAwarePermissions) {
                    val permission = taskContext as String
                    val grantResult = s0.d_2.a(context, permission)
                    when (grantResult) {
                        // -2: denied by an app op, -1: denied
                        -2, -1 -> {
                            PermissionNotGrantedException(permission)
                        }
                        else -> {
                            null
                        }
                    }.let { error ->
                        if (error != null) {
                            io.reactivex.Completable.error(error)
                        } else {
                            io.reactivex.internal.operators.completable.b_2.a
                        }
                    }
                }
            }
        }
    }
}
