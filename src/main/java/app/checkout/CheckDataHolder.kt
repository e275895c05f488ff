/*
 * Holds one CheckDataSource so other code can reach it through a single object.
 */
package app.checkout

class CheckDataHolder(val checkDataSource: CheckDataSource)
