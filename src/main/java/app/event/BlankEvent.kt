/*
 * Marker class with no fields; only its type carries meaning.
 */
package app.event

class BlankEvent
