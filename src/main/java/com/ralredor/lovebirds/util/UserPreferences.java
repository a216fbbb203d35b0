/*
 * Wraps the "NewLoveBirdsPrefsFile" preferences file behind a lazily created single instance. It
 * publishes the key names used for the user's profile, credentials, location, cached counts and
 * message settings. init must run before any get or put, because those use the preferences and
 * editor it sets. Every put goes through one shared editor and applies asynchronously, and each
 * get and put locks on the instance.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    /**
     * These strings are the stored key names, so renaming a value orphans data saved under the old
     * name. The fields are public and not final, so any code can reassign them.
     */
    public static String userId = "user_id";
    public static String userAccount = "user_account";
    public static String userEasemobAccount = "user_easemob_account";
    public static String userPsw = "user_psw";
    public static String userEasemobPsw = "user_easemob_psw";
    public static String userNickName = "user_nick_name";
    public static String userGender = "user_gender";
    public static String userMobile = "user_mobile";
    public static String userImageId = "user_image_id";
    public static String userPortraitUrl = "user_portrait_url";
    public static String userBirthday = "user_birthday";
    public static String userCountryId = "user_country_id";
    public static String userProvinceId = "user_province_Id";
    public static String userCityId = "user_city_id";
    public static String userDistrictId = "user_district_id";
    public static String userDetailAddr = "user_detail_addr";
    public static String userCareerId = "user_career_id";
    public static String userPersonalityId = "user_personality_id";
    public static String userSignature = "user_signature";
    public static String userAffectiveId = "user_affectiveId";
    public static String userIdentityCode = "user_identity_code";
    public static String userStarLevel = "user_starlevel";
    public static String userUpdateTime = "user_update_time";
    public static String userEmotional = "user_emotional";
    public static String userIncomeLevels = "user_incomelevels";
    public static String userLastUpDate = "user_lastup_date";
    public static String userSessionKey = "user_session_key";
    public static String userAccessToken = "user_access_token";
    public static String userAccessLoginType = "user_access_login_type";

    public static String userMarriageOrLoveStatus = "user_marriage_or_love_status";//婚恋状态
    public static String userLifeCommunication = "user_life_communication";//生活沟通
    public static String userLifeAttitude = "user_life_attitude";//生活态度
    public static String userWillFeatures = "user_will_features";//意志特征
    public static String userEmotionFeatures = "user_emotion_features";//情绪特征
    public static String userPeopleAlong = "user_people_along";//人际交往
    public static String userHobby = "user_hobby";//兴趣爱好

    public static String userLongitude = "user_longitude"; //经度
    public static String userLatitude = "user_latitude";    //纬度
	

	public static String testKey = "test";

	public static String isOutsideIn = "is_outside_in";
	public static String firstLogin = "firstLogin";

    public static String singleFemaleCharacterCount = "single_female_character_count";
    public static String singleMaleCharacterCount = "single_male_character_count";
    public static String singleFemaleUpdateTime = "single_female_update_time";
    public static String singleMaleUpdateTime = "single_male_update_time";
	//消息
	public static String settingMsgVibrate = "setting_msg_vibarte";
	public static String settingMsgSound = "setting_msg_sound";
	public static String settingMsgForeground = "setting_msg_forground";

	private static UserPreferences instance;

    private final String prefsFileName = "NewLoveBirdsPrefsFile";


	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;


    private UserPreferences() {

    }

	/**
	 * Created on the first call; the object cannot be used until init has been called with a
	 * Context.
	 */
	public static UserPreferences getInstance() {
		if (instance == null) {
			instance = new UserPreferences();
		}
		return instance;
	}

	public void init(Context context) {
		// MODE_MULTI_PROCESS, a deprecated flag, makes getSharedPreferences reload the file if
		// another process changed it. The editor is made once and reused by all puts.
		sharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_MULTI_PROCESS);
		editor = sharedPreferences.edit();
	}

	public void putString(String key, String value) {

        // The instance lock keeps puts and gets from interleaving through the shared editor.
        synchronized (this) {
            editor.putString(key, value);
            // apply updates the in-memory values at once and writes to disk in the background,
            // reporting no failure. A get right after the put sees the new value.
            editor.apply();
        }
	}


	public void putLong(String key, long value) {
        synchronized (this) {
            editor.putLong(key, value);
            editor.apply();
        }
	}

	public void putInt(String key, int value) {
        synchronized (this) {
            editor.putInt(key, value);
            editor.apply();

        }
	}

	public void putBoolean(String key, boolean value) {
        synchronized (this) {
            editor.putBoolean(key, value);
            editor.apply();


        }
	}

	public String getString(String key, String defValue) {

        synchronized (this) {
            // The default is returned only when the key is absent. If a value of another type is
            // stored under the key, the read throws ClassCastException.
            return sharedPreferences.getString(key, defValue);

        }
    }


	public long getLong(String key, long defValue) {
        synchronized (this) {
            return sharedPreferences.getLong(key, defValue);
        }

	}

	public int getInt(String key, int defValue) {
        synchronized (this) {
            return sharedPreferences.getInt(key, defValue);

        }
	}

	public boolean getBoolean(String key, boolean defValue) {
        synchronized (this) {

            return sharedPreferences.getBoolean(key, defValue);
        }
	}

}
