package rewardmodel;

/**
 * A row of the reward gift list; its type picks the row layout (0 the top row, 1 a gift).
 */
public abstract class RewardGiftItem {

    public abstract int getType();
}
