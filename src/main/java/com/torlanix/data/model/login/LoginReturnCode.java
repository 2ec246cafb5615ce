package com.torlanix.data.model.login;

import com.torlanix.data.model.apiresponse.ReturnCode;

/**
 * The reply to a member login request (login, reset password): ReturnCode and Message, and on a
 * login the member's id, name, code and access token.
 */
public class LoginReturnCode extends ReturnCode {
    public Member Data;

    public static class Member {
        public long MemberId;
        public String FullName;
        public String MemberCode;
        public String AccessToken;
    }
}
