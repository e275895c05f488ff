package contextservices

/**
 * The application's system services, looked up from the source's context.
 */
class ContextService(val source: ContextServiceSource)
