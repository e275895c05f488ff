package app.support

/**
 * Dagger module of the payment SDK's network graph. Its bindings are built by the factories that
 * take it (SPay services, repositories, use cases and view models); it holds no state of its own.
 */
class ApiModule
