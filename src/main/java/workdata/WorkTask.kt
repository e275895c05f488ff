/*
 * Describes a task from JSON, with required id and state strings and nullable images, type,
 * employee string, untyped actions list and duration.
 */
package workdata

import json.JsonField

class WorkTask(
    @JsonField("id") val id: String,
    @JsonField("state") val state: String,
    @JsonField("images") val images: List<String>?,
    @JsonField("task_type") val taskType: String?,
    @JsonField("employee") val employee: String?,
    @JsonField("actions") val actions: List<Any?>?,
    @JsonField("duration_on_wt") val durationOnWt: String?
)
