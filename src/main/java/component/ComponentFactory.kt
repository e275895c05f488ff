package component

/**
 * Builds a screen's component from its arguments and keeps the built ones by the screen's scope
 * name, so the screen and its child screens find the same component again. The screen removes its
 * entry when it finishes.
 */
abstract class ComponentFactory<C, A> {

    val components: MutableMap<String, C> = HashMap()

    /** The holder of the built components: this factory itself. */
    val componentStore: ComponentFactory<C, A> get() = this

    abstract fun create(args: A, key: String): C

    fun createComponent(args: A, key: String): C = create(args, key)
}
