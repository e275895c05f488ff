package handlers

import common.Done

/**
 * A UI-aware service whose requests only complete: [Response] is what the screen answers (a
 * result code), [Request] what is asked.
 */
typealias ErrorHandler<Response, Request> = handler.ErrorHandler<Request, Response, Done>
