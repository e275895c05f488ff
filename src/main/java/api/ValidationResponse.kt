package api

import com.google.gson.annotations.SerializedName

/**
 * The backend's answer to a validate-only upload; an empty error list means the events pass.
 */
data class ValidationResponse(
    @SerializedName("result")
    val result: ValidationResult = ValidationResult()
)

data class ValidationResult(
    @SerializedName("errors")
    val errors: List<String> = emptyList()
)
