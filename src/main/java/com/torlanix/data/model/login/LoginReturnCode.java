package com.torlanix.data.model.login;

import com.torlanix.data.model.apiresponse.ReturnCode;

/** The reply to a member login request (reset password): ReturnCode and Message. */
public class LoginReturnCode extends ReturnCode {
}
