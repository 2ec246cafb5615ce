/*
 * Empty marker class; instances hold no data, only their type.
 */
package app.event

class EmptyEvent
