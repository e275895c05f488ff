// Stand-in for androidx.media3 common (an AAR, not served as a jar): the opt-in marker for unstable API.
package androidx.media3.common.util

@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.TYPEALIAS)
annotation class UnstableApi
