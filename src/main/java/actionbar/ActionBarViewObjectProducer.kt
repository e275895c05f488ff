package actionbar

/**
 * The screen's action bar as a view sets it up: its title.
 */
interface ActionBarViewObjectProducer {
    fun setTitle(title: String)
}
