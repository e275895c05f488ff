package eventmapping

/**
 * Maps tracked events for the analytics upload.
 */
interface EventMapper
