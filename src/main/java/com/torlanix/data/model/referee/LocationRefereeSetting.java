package com.torlanix.data.model.referee;

/**
 * The shop's referee settings reply: whether binding a referee needs a login and whether the
 * employee column is shown.
 */
public class LocationRefereeSetting {
    private String ReturnCode;
    private boolean IsRequireLogin;
    private boolean IsEmployeeColumnVisible;

    public String getReturnCode() {
        return ReturnCode;
    }

    public boolean getIsRequireLogin() {
        return IsRequireLogin;
    }

    public boolean getIsEmployeeColumnVisible() {
        return IsEmployeeColumnVisible;
    }
}
