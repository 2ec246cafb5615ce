package com.torlanix.data.model.brivanor;

/** Which parts of the member zone the shop shows and which features it turns on. */
public class VIPMemberDisplaySettingsData {
    public boolean IsShowVipMemberInfo;
    public boolean IsShowLoyaltyPointInfo;
    public boolean IsShowPointExchangeECoupon;
    public boolean IsShowTierTradesSum;
    public boolean IsShowTotalTradesSum;
    public boolean IsInfoSecurityEnable;
    public boolean IsEnableNFT;
    public boolean IsEnableEVoucher;
    public boolean IsEnableFavoriteLocation;
    private boolean IsShowQuestionInsert;
    private boolean IsShowCreditCard;

    public boolean isShowQuestionInsert() {
        return IsShowQuestionInsert;
    }

    public boolean isShowCreditCard() {
        return IsShowCreditCard;
    }
}
