package com.torlanix.data.model.brivanor;

/**
 * A present's status reply (open card, non-VIP open card or birthday): Message is "Success" when
 * the lookup worked, and Data says whether the present button is on and what the present is.
 */
public class PresentStatus {
    public String Message;
    public PresentStatusData Data;

    /** Whether the present can be taken, and the coupon or e-coupon it is (SourceType, SourceId). */
    public static class PresentStatusData {
        public boolean EnablePresentBtn;
        public String SourceType;
        public String SourceId;
    }
}
