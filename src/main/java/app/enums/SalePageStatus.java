/*
 * Names five sale page states as plain constants without data.
 */
package app.enums;

public enum SalePageStatus {
    Normal, NoStart, SoldOut, UnListing, IsClosed
}
