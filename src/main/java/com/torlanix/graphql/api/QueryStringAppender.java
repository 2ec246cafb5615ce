/*
 * Appends a value's string form and then the separator to the caller's builder, returning the
 * builder's full contents.
 */
package com.torlanix.graphql.api;

import viewmodel.BackInStockViewModel;

public final class QueryStringAppender {
    public static String appendWithSeparator(StringBuilder sb, BackInStockViewModel value, char separator) {
        sb.append(value);
        sb.append(separator);
        return sb.toString();
    }
}
