package spay.sdk.data.dto.response

/**
 * A body as the gateway sends it, mapped to the SDK's own model.
 */
interface DataDtoInterface<T> {
    fun toModel(): T
}
