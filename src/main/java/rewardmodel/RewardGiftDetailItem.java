package rewardmodel;

/**
 * One gift of the reward gift list: its title, the points it costs, its picture (a
 * scheme-relative address), whether the member can exchange it now, and what exchanging runs.
 */
public class RewardGiftDetailItem extends RewardGiftItem {

    public String title;
    public int point;
    public String imageUrl;
    public boolean canExchange;
    public Runnable exchangeAction;

    @Override
    public int getType() {
        return 1;
    }
}
