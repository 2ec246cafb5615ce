/*
 * Event data holding the message shown for a forced logout.
 */
package app.event

data class ShowForceLogout(val message: String)
