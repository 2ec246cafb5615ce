package logindata;

/**
 * The member account data a login dialog shows after a login or a verification. Nothing reads
 * its fields yet.
 */
public class TraceListAdapter {
}
