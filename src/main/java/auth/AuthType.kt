package auth

import source.Source

/**
 * How a web page is opened (with the customer's, the employee's or no authorization).
 */
typealias AuthType = Source
