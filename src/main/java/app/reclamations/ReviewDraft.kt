/*
 * Holds a review's comment text, its reason strings and its attached images.
 */
package app.reclamations

import ru.dalvoza.domain.common.Image2

class ReviewDraft(
    val comment: String,
    val reasons: List<String>,
    val photos: List<Image2>
)
