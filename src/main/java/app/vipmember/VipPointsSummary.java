/*
 * Read-only view of a member's points: balance, expiring, used and earned, each as a long.
 */
package app.vipmember;

public interface VipPointsSummary {
    long getPointsBalance();

    long getPointsExpiring();

    long getPointsUsed();

    long getPointsEarned();
}
