package viewmapping

/**
 * A suggested name for a favourite list, shown as a tag to pick.
 */
data class TagItem(val name: String)
