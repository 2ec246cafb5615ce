package com.torlanix.data.model.apiresponse;

/**
 * The plain API reply: the server's return code (e.g. "API0001") and its message, read by Gson
 * from the JSON fields of the same names.
 */
public class ReturnCode {
    public String ReturnCode;
    public String Message;
}
