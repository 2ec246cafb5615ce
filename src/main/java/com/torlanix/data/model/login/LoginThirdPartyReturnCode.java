package com.torlanix.data.model.login;

import com.torlanix.data.model.apiresponse.ReturnCode;

/** The reply to a third-party member register status request: ReturnCode and Message. */
public class LoginThirdPartyReturnCode extends ReturnCode {
}
