package base

/**
 * A UI-aware service whose callers get the screen's response itself as their result.
 */
typealias ErrorHandler<Request, Response> = handler.ErrorHandler<Request, Response, Response>
