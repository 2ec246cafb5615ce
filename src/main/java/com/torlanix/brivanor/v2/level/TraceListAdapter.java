package com.torlanix.brivanor.v2.level;

/**
 * Kinds of member level conditions, matched by name against the server's condition Type string.
 */
public enum TraceListAdapter {
    /** Total spent over the counting period. */
    TradesSum,
    /** Spent in a single day. */
    OneDayTradesSum
}
