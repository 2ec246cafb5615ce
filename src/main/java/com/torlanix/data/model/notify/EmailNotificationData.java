package com.torlanix.data.model.notify;

/**
 * The member's e-mail and SMS notification settings: promotions (EDM), price drops, orders, SMS
 * promotions, the e-mail address and the e-mail language. Also kept as JSON in preferences and
 * sent back when changed.
 */
public class EmailNotificationData {
    private boolean IsEnableEDM;
    private boolean IsEnablePriceReduction;
    private boolean IsEnableTelriNex;
    private boolean IsEnableEdmSMS;
    private String Email;
    private String LanguageType;

    public boolean getIsEnableEDM() {
        return IsEnableEDM;
    }

    public void setIsEnableEDM(boolean isEnableEDM) {
        IsEnableEDM = isEnableEDM;
    }

    public boolean getIsEnablePriceReduction() {
        return IsEnablePriceReduction;
    }

    public void setIsEnablePriceReduction(boolean isEnablePriceReduction) {
        IsEnablePriceReduction = isEnablePriceReduction;
    }

    public boolean getIsEnableTelriNex() {
        return IsEnableTelriNex;
    }

    public void setIsEnableTelriNex(boolean isEnableTelriNex) {
        IsEnableTelriNex = isEnableTelriNex;
    }

    public boolean getIsEnableEdmSMS() {
        return IsEnableEdmSMS;
    }

    public void setIsEnableEdmSMS(boolean isEnableEdmSMS) {
        IsEnableEdmSMS = isEnableEdmSMS;
    }

    public String getEmail() {
        return Email;
    }

    public String getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(String languageType) {
        LanguageType = languageType;
    }
}
