package source

import java.io.Serializable

/**
 * How a web page is opened: Online adds the signed-in customer's authorization to the url,
 * Staff the employee's, Offline opens the url as it is, and so does Fallback, a guest's page
 * that would otherwise be Online.
 */
sealed class Source : Serializable {
    data object Online : Source()
    data object Offline : Source()
    data object Staff : Source()
    data object Fallback : Source()
}
