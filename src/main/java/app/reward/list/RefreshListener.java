/*
 * Single-method callback signalling that a list should be refreshed.
 */
package app.reward.list;

public interface RefreshListener {
	void onRefresh();
}
