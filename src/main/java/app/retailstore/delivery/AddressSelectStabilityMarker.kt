/*
 * Declares an empty public marker class with no members or behavior.
 */
package app.retailstore.delivery

class AddressSelectStabilityMarker
