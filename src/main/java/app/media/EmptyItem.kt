/*
 * Stateless singleton PushMessage; one shared instance serves every use.
 */
package app.media

public object EmptyItem : PushMessage
