/*
 * Builds query parameters from a page request. It adds page_size when a size is set, then page or
 * cursor depending on the key's kind. A null request, size or key adds nothing.
 */
package ru.dalvoza.domain.common

fun PageRequest?.toQueryMap(): Map<String, String> =
    (sequence {
        this@toQueryMap?.let {
            it.pageSize?.let { yield("page_size" to it.toString()) }
        }
    }.toMap()) + (this?.page.let { page ->
        sequence {
            // Example: PageRequest(20, Paging(2)) gives page_size=20 and page=2.
            if (page is PageKey.Paging) {
                yield("page" to page.page.toString())
            }
            if (page is PageKey.Cursor) {
                yield("cursor" to page.cursor)
            }
            if (page is PageCursor.Offset) {
                yield("offset" to page.offset.toString())
            }
            if (page is PageCursor.Token) {
                yield("cursor" to page.token)
            }
        }.toMap()
    })

/**
 * The same query map, for callers that pass the request as an argument.
 */
@JvmName("queryMapOf")
fun toQueryMap(request: PageRequest?): Map<String, String> = request.toQueryMap()
