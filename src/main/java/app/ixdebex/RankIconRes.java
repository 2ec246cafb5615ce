/*
 * Holds one integer resource identifier as a static constant.
 */
package app.ixdebex;

public final class RankIconRes {
    public static final int rank_icons;

    static {
        rank_icons = 2130903040;
    }
}
