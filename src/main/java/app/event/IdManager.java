package app.event;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * The ids of this install and of the signed-in member, kept in the default shared preferences
 * beside the other "com.login.member.*" values: the app GUID (created on first read), the member
 * id (-1 while no member is stored), the member code and the member card id. The preferences are
 * opened lazily; callers that edit them directly call {@link #init()} when they are still null.
 */
public class IdManager {
    static final String KEY_GUID = "com.torlanix.app.guid";
    static final String KEY_MEMBER_ID = "com.login.member.member.id";
    static final String KEY_MEMBER_CODE = "com.login.member.member.code";
    static final String KEY_CARD_ID = "com.login.member.card.id";

    public SharedPreferences preferences;

    public void init() {
        preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }

    public void initPreferences() {
        init();
    }

    private SharedPreferences prefs() {
        if (preferences == null) {
            init();
        }
        return preferences;
    }

    /** The app GUID of this install; a new one is stored the first time it is asked for. */
    public String getGuid() {
        String guid = prefs().getString(KEY_GUID, null);
        if (guid == null || guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_GUID, guid).apply();
        }
        return guid;
    }

    /** The account the push and referee profiles are kept under: the app GUID. */
    public String getAccount() {
        return getGuid();
    }

    /** The push profile id: push profiles are kept under the app GUID. */
    public String getPushId() {
        return getGuid();
    }

    /** The stored member id, or -1 when no member is stored. */
    public long getCid() {
        return prefs().getLong(KEY_MEMBER_ID, -1L);
    }

    public long getMemberId() {
        return getCid();
    }

    public long getId() {
        return getCid();
    }

    /** The member id as text, for analytics and crash reports. */
    public String getUserId() {
        return String.valueOf(getCid());
    }

    /** The stored member code, or "" when none is stored. */
    public String getMemberCode() {
        return prefs().getString(KEY_MEMBER_CODE, "");
    }

    public void setMemberCode(String memberCode) {
        prefs().edit().putString(KEY_MEMBER_CODE, memberCode).apply();
    }

    public void saveMemberCode(String memberCode) {
        setMemberCode(memberCode);
    }

    public void setMemberCardId(int cardId) {
        prefs().edit().putInt(KEY_CARD_ID, cardId).apply();
    }

    public void saveCardId(int cardId) {
        setMemberCardId(cardId);
    }
}
