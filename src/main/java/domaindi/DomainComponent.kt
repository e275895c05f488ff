package domaindi

/**
 * The application's domain graph as the screens that build their own components receive it: the
 * data sources and domain services of [DomainDependencies]. The application sets
 * [ComponentHolder.instance] once while it starts; reading INSTANCE before that throws.
 */
interface DomainComponent : DomainDependencies {

    class ComponentHolder {

        companion object {

            @JvmField
            var instance: DomainComponent? = null

            val INSTANCE: DomainComponent get() = checkNotNull(instance)
        }
    }

    object Holder { val INSTANCE: DomainComponent get() = ComponentHolder.INSTANCE }

    companion object { val INSTANCE: DomainComponent get() = ComponentHolder.INSTANCE }
}
