/*
 * Shared logic for a member-data form built from VipMemberItemCommon items: country-dependent
 * field labels, drop-down detection and the city-to-district cascade. Subclasses decide which
 * items count as enabled and required: UsingVipMemberFormHelper reads the using and require flags,
 * and BoundVipMemberFormHelper uses the bound flag for both. Form state lives in public fields, so
 * callers must fill items, inputViews and districtsByCity before getCityValue or updateDistricts
 * run. Loading MemberSettingType fills the static columnDisplayNames map that getCustomName reads.
 */
package com.torlanix.membercard;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.torlanix.data.model.brivanor.CityArea;
import com.torlanix.data.model.brivanor.DistrictList;
import com.torlanix.data.model.brivanor.VipKeyInDisplay;
import com.torlanix.data.model.brivanor.VipKeyInDropDownEntity;
import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.ui.TorlaNixInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import member.MemberApiClient;
import locale.CurrencySetting;
import app.event.StringRes2;

public abstract class VipMemberFormHelper {

    /**
     * Country variants keyed by a lowercase alias, which is what the label overrides in
     * columnDisplayNames are keyed on. TW and PX carry the same code and drop-down flag, and NONE
     * holds empty strings.
     */
    public enum CountryCode {
        TW("tw", "886", true),
        HK("hk", "852", true),
        MY("my", "60", false),
        PX("px", "886", true),
        NONE ("","",false);

        public String countryAlias;
        public String countryCode;
        public boolean canShowDropDown;

        CountryCode(String codeAlias, String countryCode, boolean canShowDropDown) {
            this.countryAlias = codeAlias;
            this.countryCode = countryCode;
            this.canShowDropDown = canShowDropDown;
        }
    }

    /**
     * Maps each member setting to its column name and a default label resource; the location types
     * may override that label per country.
     */
    public enum MemberSettingType {
        ADDRESS("Address", StringRes2.member_setting_address),
        ANNUAL_INCOME("AnnualIncomeTypeDef", StringRes2.member_setting_annual_income),
        BIRTHDAY("Birthday", StringRes2.member_setting_birthday),
        CELLPHONE("CellPhone", StringRes2.member_setting_cellphone),
        DEPENDENTS("DependentsTypeDef", StringRes2.member_setting_dependents),
        EDUCATION("EducationTypeDef", StringRes2.member_setting_education),
        EMAIL("Email", StringRes2.member_setting_email),
        FIRST_NAME("FirstName", StringRes2.member_setting_first_name),
        FULL_NAME("FullName", StringRes2.member_setting_full_name),
        GENDER("GenderTypeDef", StringRes2.member_setting_gender),
        IDENTITY_ID("IdentityCardId", StringRes2.member_setting_identity_id),
        LAST_NAME("LastName", StringRes2.member_setting_last_name),
        LOCAL_PHONE("LocalPhone", StringRes2.member_setting_local_phone),
        MARIAL_STATUS("MarialStatusTypeDef", StringRes2.member_setting_marial_status),
        OUTER_ACCOUNT("OuterAccount", StringRes2.member_setting_outer_account),
        OUTER_ID("OuterId", StringRes2.member_setting_outer_id),
        OUTER_PASSWORD("OuterPassword", StringRes2.member_setting_outer_password),
        PROFESSION("ProfessionTypeDef", StringRes2.member_setting_profession),
        LOCATION_COUNTRY("LocationCountry", StringRes2.member_setting_location_country),
        LOCATION_STATE("LocationState", StringRes2.member_setting_location_state),
        LOCATION_DISTRICT("LocationDistrict", StringRes2.member_setting_location_district),
        LOCATION_CITY("LocationCity", StringRes2.member_setting_location_state),
        LOCATION_ZIP_CODE("LocationZipCode", StringRes2.member_setting_location_zip_code),
        LOCATION_ADDRESS("LocationAddress", StringRes2.member_setting_location_address);

        private String fixedType;
        private int stringId;

        MemberSettingType(String fixedType, @StringRes int stringId) {
            this.fixedType = fixedType;
            this.stringId = stringId;
            // Each constant registers its own overrides while the enum is being initialized, so
            // columnDisplayNames is complete once any constant has been touched.
            initColumnDisplayNameMap(fixedType);
        }

        private void initColumnDisplayNameMap(String fixedOrCustomKey) {
            // Only the four location keys below get overrides; every other column name falls
            // through and keeps its single default label.
            switch (fixedOrCustomKey){
                case "LocationState":
                    HashMap<String, Integer> resIdMap = new HashMap<>();
                    resIdMap.put(CountryCode.HK.countryAlias, StringRes2.member_setting_location_state_region);
                    resIdMap.put(CountryCode.MY.countryAlias, StringRes2.member_setting_location_state_state);
                    columnDisplayNames.put(this, resIdMap);
                    break;
                case "LocationDistrict":
                    HashMap<String, Integer> districtResIdMap = new HashMap<>();
                    districtResIdMap.put(CountryCode.HK.countryAlias, StringRes2.member_setting_location_district_district);
                    districtResIdMap.put(CountryCode.MY.countryAlias, StringRes2.member_setting_location_state);
                    columnDisplayNames.put(this, districtResIdMap);
                    break;
                case "LocationCity":
                    HashMap<String, Integer> cityResIdMap = new HashMap<>();
                    cityResIdMap.put(CountryCode.MY.countryAlias, StringRes2.member_setting_location_state);
                    columnDisplayNames.put(this, cityResIdMap);
                    break;
                case "LocationZipCode":
                    HashMap<String, Integer> zipCodeResIdMap = new HashMap<>();
                    zipCodeResIdMap.put(CountryCode.MY.countryAlias, StringRes2.member_setting_location_postcode);
                    columnDisplayNames.put(this, zipCodeResIdMap);
                    break;
            }
        }

        public String getColumnName() {
            return fixedType;
        }

        /**
         * Returns the country's override if one exists, else the default. E.g. LOCATION_ZIP_CODE
         * with "MY" is lowered to "my" and yields the postcode label, while "TW" falls back to the
         * zip-code label.
         */
        @StringRes
        public int getCustomName(String countryCode) {
            int displayCustomName = stringId;
            HashMap<String, Integer> districtMap = columnDisplayNames.get(this);
            if (districtMap != null) {
                // The country is only lowercased when this type has overrides, so a null country
                // throws here for the four location types and passes for the rest.
                Integer resId = districtMap.get(countryCode.toLowerCase());
                if (resId != null) {
                    displayCustomName = resId;
                }
            }
            return displayCustomName;
        }

    }

    /**
     * Filled by MemberSettingType's constructors and keyed by type, then by lowercase country
     * alias.
     */
    public static HashMap<MemberSettingType, HashMap<String, Integer>> columnDisplayNames = new HashMap<>();

    /**
     * Constructor.
     * @param context Context
     */
    public VipMemberFormHelper(Context context) {
        // Field initializers such as inputViews and districtsByCity have already run by this
        // point, even though they are declared below.
        this.context = context;
        // deviceToken is filled with the currency code from CurrencySetting.
        this.deviceToken = new CurrencySetting(context).getCurrencyCode();
        valueHolder = new ValueHolder();
    }

    /**
     * UI elements.
     */
    @VisibleForTesting
    public HashMap<String, TorlaNixInputView> inputViews = new HashMap<>();
    public List<VipMemberItemCommon> items;
    public LinearLayout container;
    public AppCompatCheckBox primaryCheckBox;
    public AppCompatCheckBox secondaryCheckBox;

    /**
     * City and District related.
     */
    public HashMap<String, List<DistrictList>> districtsByCity = new HashMap<>();
    public List<CityArea> cityAreas;
    public String  currentCity;

    /**
     * State.
     */
    public boolean cityLoaded = false;
    public boolean districtLoaded = false;
    public boolean visible;

    /**
     * Other dependencies.
     */
    public MemberApiClient api;
    @VisibleForTesting
    public String deviceToken;
    public Context context;
    /**
     * Stays null until a caller sets it; the link spans skip their click while it is null and cast
     * it to BrivanorDataScrollView$MemberFormListener otherwise.
     */
    public FormListener listener;
    public ValueHolder valueHolder;

    public boolean editable;

    /*
     *=============================================================================
     * Abstract methods
     *=============================================================================
     */
    public abstract boolean isItemEnabled(VipMemberItemCommon item);
    public abstract boolean isItemRequired(VipMemberItemCommon item);

    /**
     * True when the item is a DropDownList column regardless of its display, or when it has a
     * display with at least one drop-down entry and its column type is null or Text. E.g. a Text
     * item with two entries qualifies, and a Text item with none does not.
     */
    @VisibleForTesting
    public boolean hasDropDownOptions(VipMemberItemCommon item) {
        return (item.getDisplay() != null
                && ((item.getColumnType() == null
                && item.getDisplay().getDropDownEntities().size() > 0)
                || com.torlanix.brivanor.ColumnType.Text.name()
                .equals(item.getColumnType())
                && item.getDisplay().getDropDownEntities().size() > 0))
                || com.torlanix.brivanor.ColumnType.DropDownList.name()
                .equals(item.getColumnType());
    }

    /*
     * ``````````````````````````````` Dropdown (city & district) stuff ```````````````````````````````
     */

    public final String getCityValue() {
        // Returns the value of the first city item, matching either the ADDRESS_CITY or
        // ADDRESS_NEW_CITY column name; that value may itself be null, while no match gives an
        // empty string.
        for (VipMemberItemCommon item : items) {
            if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString()
                    .equals(item.getColumnName())
                    || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()
                    .equals(item.getColumnName())) {
                return item.getValue();
            }
        }
        return "";
    }

    public final void updateDistricts(
            final String newCity, boolean clearPreviousInput) {

        for (VipMemberItemCommon item : items) {
            // Nothing changes, not even clearing, when newCity has no entry in districtsByCity;
            // the break below means only the first district item is handled.
            if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString()
                    .equals(item.getColumnName())
                    && districtsByCity.containsKey(newCity)) {

                if (clearPreviousInput) {

                    // Clear the district input.
                    TorlaNixInputView districtView
                            = inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_DISTRICT
                            .toString());
                    // The view is only touched for enabled items, but the item's value is cleared
                    // either way.
                    if (isItemEnabled(item)) {
                        districtView.setText(null);
                    }
                    item.setValue(null);

                    // Clear the zip code.
                    for (VipMemberItemCommon zipCodeItem : items) {
                        if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE
                                .toString()
                                .equals(zipCodeItem.getColumnName())) {
                            TorlaNixInputView zipCodeView
                                    = inputViews.get(VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE
                                    .toString());
                            if (isItemEnabled(zipCodeItem)) {
                                zipCodeView.setText(null);
                            }
                            zipCodeItem.setValue(null);
                            break;
                        }
                    }
                }

                // Create list as dropdown options for district.
                List<VipKeyInDropDownEntity> districtEntityList
                        = new ArrayList<>();
                List<DistrictList> districtLists
                        = districtsByCity.get(newCity);
                // Each district name serves as both the label and the submitted value of its
                // option.
                for (DistrictList district: districtLists) {
                    VipKeyInDropDownEntity districtEntity
                            = new VipKeyInDropDownEntity();
                    districtEntity.setDesc(district.getDistrict());
                    districtEntity.setValue(district.getDistrict());
                    districtEntityList.add(districtEntity);
                }
                VipKeyInDisplay districtDisplay
                        = new VipKeyInDisplay();
                districtDisplay.setDropDownEntities(districtEntityList);
                // A fresh display replaces the item's old one, so any earlier options are dropped.
                item.setDisplay(districtDisplay);
                break;
            }
        }
    }

    /**
     * Events callback for the form.
     */
    public interface FormListener {
    }

    public static class UsingVipMemberFormHelper extends VipMemberFormHelper {

        public UsingVipMemberFormHelper(Context context) {
            super(context);
        }

        @Override
        public boolean isItemEnabled(VipMemberItemCommon item) {
            return item.isIsUsing();
        }

        @Override
        public boolean isItemRequired(VipMemberItemCommon item) {
            return item.isIsRequire();
        }
    }

    public static class BoundVipMemberFormHelper extends VipMemberFormHelper {

        public BoundVipMemberFormHelper(Context context) {
            super(context);
        }

        @Override
        public boolean isItemEnabled(VipMemberItemCommon item) {
            return item.isIsBound();
        }

        @Override
        public boolean isItemRequired(VipMemberItemCommon item) {
            return item.isIsBound();
        }
    }

    /**
     * Inner class, so each holder belongs to one helper instance; the helper creates it in its
     * constructor.
     */
    public class ValueHolder {
        public List<String> values = new ArrayList<>();

    }

}
