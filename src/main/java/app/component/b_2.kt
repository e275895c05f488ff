package app.component

/**
 * The host a component is created in (lifecycle, state keeper, instance keeper).
 */
typealias b_2 = ComponentHost
