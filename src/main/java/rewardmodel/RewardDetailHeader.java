package rewardmodel;

/**
 * The top row of the reward gift list; a tap on it runs clickAction when one is set.
 */
public class RewardDetailHeader extends RewardGiftItem {

    public Runnable clickAction;

    @Override
    public int getType() {
        return 0;
    }
}
