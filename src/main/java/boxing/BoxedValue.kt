package boxing

/**
 * Marks a class whose instances wrap one primitive value; IoHelpers.unwrapBoxed reads that value
 * from the first primitive field.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BoxedValue
