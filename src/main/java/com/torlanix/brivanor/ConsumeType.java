package com.torlanix.brivanor;

/**
 * The kind of a consume row in the member zone: total, online and store sums, location and other
 * channels, a shop's custom rule, and the footer with the last update time. getName() is the text
 * stored in MemberConsumeInfo's type fields.
 */
public enum ConsumeType {
    TOTAL("total"),
    ONLINE("online"),
    STORE("store"),
    LOCATION("location"),
    OTHER("other"),
    CUSTOM("custom"),
    FOOTER("footer");

    private final String name;

    ConsumeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
