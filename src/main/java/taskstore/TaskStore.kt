package taskstore

/**
 * The employee tasks' server API, created through Retrofit; the data graph only hands it on.
 */
interface TaskStore
