package com.torlanix.base.retrofit;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

/**
 * A Gson parse failure of a response, carrying the raw body text that failed to parse so error
 * reports can show it. A JsonParseException, as Gson's JsonSyntaxException is final.
 */
public class NyJsonSyntaxException extends JsonParseException {

    public String body;

    public NyJsonSyntaxException(JsonSyntaxException cause) {
        super(cause.getMessage(), cause);
    }

    public void setBody(String body) {
        this.body = body;
    }
}
