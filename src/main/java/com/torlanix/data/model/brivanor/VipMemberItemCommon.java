package com.torlanix.data.model.brivanor;

/**
 * One field of the member form: its column and shown name, its value, its type and drop-down
 * options, and whether the shop uses it, requires it or binds it.
 */
public class VipMemberItemCommon {

    /** Columns the form treats specially; toString gives the server's column name. */
    public enum TYPE {
        ADDRESS_CITY("LocationState"),
        ADDRESS_NEW_CITY("LocationCity"),
        ADDRESS_DISTRICT("LocationDistrict"),
        ADDRESS_ZIPCODE("LocationZipCode"),
        CELLPHONE("CellPhone"),
        COUNTRY_CODE("CountryCode");

        private final String columnName;

        TYPE(String columnName) {
            this.columnName = columnName;
        }

        @Override
        public String toString() {
            return columnName;
        }
    }

    private String ColumnName;
    private String CustomName;
    private String ColumnType;
    private String Value;
    private VipKeyInDisplay Display;
    private boolean IsUsing;
    private boolean IsRequire;
    private boolean IsBound;

    public String getColumnName() {
        return ColumnName;
    }

    public String getCustomName() {
        return CustomName;
    }

    public String getColumnType() {
        return ColumnType;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public VipKeyInDisplay getDisplay() {
        return Display;
    }

    public void setDisplay(VipKeyInDisplay display) {
        Display = display;
    }

    public boolean isIsUsing() {
        return IsUsing;
    }

    public boolean isIsRequire() {
        return IsRequire;
    }

    public boolean isIsBound() {
        return IsBound;
    }
}
