/*
 * Stores user profiles, followed-user ids and service order records in a local SQLite database
 * opened by name. The constructor makes a DatabaseHelper at schema version 4, which creates three
 * tables on first use, and keeps a writable and a readable handle until close(). Both save methods
 * use replace on a unique column, msgId or userId, so saving the same key again overwrites the
 * whole row. Lookups turn rows back into UserInfo objects through readUserInfo, which the
 * single-user queries and the followed-user join share. close() should be the last call on an
 * instance, because every method uses the stored handles.
 */
package com.ralredor.lovebirds.service.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.ralredor.lovebirds.sdk.InteractRecord;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.sdk.UserLabel;
import com.ralredor.lovebirds.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class UserDataStore {

    /**
     * These names must match the tables created in DatabaseHelper.onCreate, and getAttentionUsers
     * repeats them inside its raw SQL.
     */
    public final String userTable = "user_info";
    public final String attentionTable = "attention_list";
    public final String orderTable = "service_order_info";

    private Context context;
    private DatabaseHelper helper = null;
    private SQLiteDatabase writableDb;
    private SQLiteDatabase readableDb;

    /**
     * Fetching both handles here opens or creates the database file right away, so onCreate runs
     * during construction the first time a given dbName is used.
     */
    UserDataStore(Context context, String dbName) {
        this.context = context;
        helper = new DatabaseHelper(this.context, dbName);
        writableDb = helper.getWritableDatabase();
        readableDb = helper.getReadableDatabase();
    }

    /**
     * Closes both handles and then the helper; a query on this instance after this call fails
     * because the handles are closed.
     */
    public void close() {
        writableDb.close();
        readableDb.close();
        helper.close();
    }

    /**
     * Returns true as soon as one matching row exists and logs only when none does; it queries
     * through the writable handle.
     */
    public boolean userExists(long userId) {
        Cursor cursor = writableDb.query(userTable, null, "userId = ?", new String[]{Long.toString(userId)}, null, null, null,
                null);

        boolean ret;
        if (cursor.moveToNext()) {
            cursor.close();
            ret = true;
        } else {
            cursor.close();
            ret = false;
            Logger.log("user not exist");
        }

        return ret;
    }

    /**
     * Gives the same answer as userExists, but writes the same log line whatever the result.
     */
    public boolean checkUserExists(long userId) {
        Cursor cursor = writableDb.query(userTable, null, "userId = ?", new String[]{Long.toString(userId)}, null, null, null,
                null);

        boolean ret;

        ret = cursor.moveToNext();
        Logger.log("user not exist");
        cursor.close();
        return ret;
    }

    /**
     * Builds an order row keyed by msgId, which is UNIQUE NOT NULL, so a record with a msgId
     * already stored replaces the old row. Returns the row id from replace, which is -1 when the
     * write fails.
     */
    public long saveInteractRecord(InteractRecord record, long currentTime) {
        ContentValues values = new ContentValues();
        values.put("msgId", record.msgId);
        values.put("orderId", record.orderId);
        values.put("userId", record.userId);
        values.put("toUserId", record.toUserId);
        values.put("serviceId", record.serviceId);
        values.put("price", record.price);
        values.put("balance", record.balance);
        values.put("duration", record.duration);
        values.put("statusId", record.statusId);
        values.put("userScore", record.userScore);
        values.put("toUserScore", record.toUserScore);
        // duration is taken as minutes and turned into milliseconds: currentTime 1,000,000 with
        // duration 30 gives 1,000,000 + 1,800,000 = 2,800,000.
        values.put("overTime", currentTime + record.duration * 60 * 1000);

        long rowId = writableDb.replace(orderTable, null, values);
        if (rowId > 0) {
            Logger.log("update chatfriendinfo success! " + values.toString());
        } else {
            Logger.log("update chatfriendinfo failed! " + values.toString());
        }

        return rowId;
    }

    /**
     * Writes the profile keyed by userId and stamps updateTime with the current time. Because
     * replace deletes the old row and inserts a new one, any column not put here, such as the user
     * label columns, is NULL afterwards.
     */
    public long saveUserInfo(UserInfo user) {
        ContentValues values = new ContentValues();
        values.put("userId", user.userId);
        values.put("account", user.account);
        values.put("easemobAccount", user.easemobAccount);
        values.put("nickName", user.nickName);
        values.put("gender", user.gender);
        values.put("portraitUrl", user.portraitUrl);
        values.put("birthday", user.birthday);
        values.put("countryId", user.countryId);
        values.put("country", user.country);
        values.put("provinceId", user.provinceId);
        values.put("province", user.province);
        values.put("cityId", user.cityId);
        values.put("city", user.city);
        values.put("detailAddr", user.detailAddr);
        values.put("districtId", user.districtId);
        values.put("district", user.district);
        values.put("careerId", user.careerId);

        // When the array is null or empty the column is left out and becomes NULL. The loop bound
        // keeps i below the length, so each id is followed by a dot: {3, 7} becomes "3.7.".
        if (user.personalityId != null && user.personalityId.length > 0) {
            String personalityId = "";
            for (int i = 0; i < user.personalityId.length; i++) {
                if (i != user.personalityId.length) {
                    personalityId += user.personalityId[i] + ".";
                } else {
                    personalityId += user.personalityId[i];
                }
            }
            values.put("personalityId", personalityId);
        }
        values.put("affectiveId", user.affectiveId);
        values.put("affective", user.affective);
        values.put("signature", user.signature);
        values.put("identityCode", user.identityCode);
        values.put("starLevel", user.starLevel);
        values.put("updateTime", System.currentTimeMillis());
        values.put("accessToken", user.accessToken);
        values.put("distance", user.distance);

        long rowId = writableDb.replace(userTable, null, values);
        // keep the access token out of the log
        ContentValues logValues = new ContentValues(values);
        logValues.remove("accessToken");
        if (rowId > 0) {
            Logger.log("update chatfriendinfo success! " + logValues.toString());
        } else {
            Logger.log("update chatfriendinfo failed! " + logValues.toString());
        }

        return rowId;
    }

    /**
     * Scans every order in which the user is either party and returns the latest overTime greater
     * than defaultTime, or 0 when none is. For example, with defaultTime 100, overTimes 50 and 150
     * give 150, while 50 alone gives 0.
     */
    public long getLastOrderTime(long userId, long defaultTime) {

        Cursor cursor = readableDb.query(orderTable, null, "userId = ? or toUserId = ?",
                new String[]{Long.toString(userId), Long.toString(userId)}, null, null, null,
                null);

        long ret = defaultTime;
        while (cursor.moveToNext()) {
            Long overTime = cursor.getLong(cursor.getColumnIndex("overTime"));
            // Only a strictly greater value moves ret, so an overTime equal to defaultTime also
            // leads to 0.
            if (overTime > ret) {
                ret = overTime;
            }
        }
        Logger.log("user not exist");
        cursor.close();

        // defaultTime works as a sentinel here: if it survived the scan, the caller gets 0 rather
        // than its own default back.
        if (ret == defaultTime) {
            ret = 0;
        }

        return ret;
    }

    /**
     * Returns null when no row has this userId; otherwise it builds the UserInfo from the first
     * matching row.
     */
    public UserInfo getUserInfo(long userId) {

        Cursor cursor = readableDb.query(userTable, null, "userId = ?",
                new String[]{Long.toString(userId)}, null, null, null,
                null);

        UserInfo user = null;
        if (cursor.moveToNext()) {
            user = readUserInfo(cursor);
        }
        Logger.log("user not exist");
        cursor.close();

        return user;
    }

    /**
     * easemobAccount carries no unique constraint in the schema, so when several rows match, the
     * first row the cursor returns is used.
     */
    public UserInfo getUserInfoByEasemobAccount(String easemobAccount) {
        Cursor cursor = readableDb.query(userTable, null, "easemobAccount = ?",
                new String[]{easemobAccount}, null, null, null,
                null);
        UserInfo user = null;
        if (cursor.moveToNext()) {
            user = readUserInfo(cursor);
        }
        Logger.log("user not exist");
        cursor.close();

        return user;
    }

    /**
     * Reads the row the caller has already moved the cursor to, and does not close it. accessToken
     * and distance are never read back, so they do not round-trip through saveUserInfo.
     */
    private UserInfo readUserInfo(Cursor cursor) {
        UserInfo user = new UserInfo();
        user.userId = cursor.getLong(cursor.getColumnIndex("userId"));
        user.account = cursor.getString(cursor.getColumnIndex("account"));
        user.easemobAccount = cursor.getString(cursor.getColumnIndex("easemobAccount"));
        user.nickName = cursor.getString(cursor.getColumnIndex("nickName"));
        user.gender = cursor.getInt(cursor.getColumnIndex("gender"));
        user.portraitUrl = cursor.getString(cursor.getColumnIndex("portraitUrl"));
        user.birthday = cursor.getLong(cursor.getColumnIndex("birthday"));
        user.countryId = cursor.getInt(cursor.getColumnIndex("countryId"));
        user.country = cursor.getString(cursor.getColumnIndex("country"));
        user.provinceId = cursor.getInt(cursor.getColumnIndex("provinceId"));
        user.province = cursor.getString(cursor.getColumnIndex("province"));
        user.cityId = cursor.getInt(cursor.getColumnIndex("cityId"));
        user.city = cursor.getString(cursor.getColumnIndex("city"));
        user.districtId = cursor.getInt(cursor.getColumnIndex("districtId"));
        user.district = cursor.getString(cursor.getColumnIndex("district"));
        user.detailAddr = cursor.getString(cursor.getColumnIndex("detailAddr"));
        user.careerId = cursor.getInt(cursor.getColumnIndex("careerId"));

        String personalityId = cursor.getString(cursor.getColumnIndex("personalityId"));
        // Reverses the dot-joined format from saveUserInfo: split drops trailing empty strings, so
        // "3.7." gives {3, 7}. A piece that is not a number makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(personalityId)) {
            String[] pidStrings = personalityId.split("\\.");
            int[] pidInts = new int[pidStrings.length];
            for (int i = 0; i < pidStrings.length; i++) {
                pidInts[i] = Integer.parseInt(pidStrings[i]);
            }
            user.personalityId = pidInts;
        }
        user.signature = cursor.getString(cursor.getColumnIndex("signature"));
        user.affectiveId = cursor.getInt(cursor.getColumnIndex("affectiveId"));
        user.affective = cursor.getString(cursor.getColumnIndex("affective"));
        user.identityCode = cursor.getInt(cursor.getColumnIndex("identityCode"));
        user.starLevel = cursor.getInt(cursor.getColumnIndex("starLevel"));
        user.updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));

        //--------userlable info------------
        user.userLabel = new UserLabel();
        // saveUserInfo never writes these label columns, so for rows saved by this class they hold
        // NULL.
        user.userLabel.marriageOrLoveStatus = cursor.getInt(cursor.getColumnIndex("marriageOrLoveStatus"));
        user.userLabel.lifeCommunication = cursor.getInt(cursor.getColumnIndex("lifeCommunication"));
        user.userLabel.lefeAttitude = cursor.getInt(cursor.getColumnIndex("lifeAttitude"));
        user.userLabel.willFeatures = cursor.getInt(cursor.getColumnIndex("willFeatures"));
        user.userLabel.emotionFeatures = cursor.getInt(cursor.getColumnIndex("emotionFeatures"));
        user.userLabel.peopleAlong = cursor.getInt(cursor.getColumnIndex("peopleAlong"));
        user.userLabel.hobby = cursor.getString(cursor.getColumnIndex("hobby"));

        return user;
    }

    /**
     * Checks whether this id appears in attention_list; the log line is written whatever the
     * result.
     */
    public boolean isAttention(long userId) {

        Cursor cursor = readableDb.query(attentionTable, null, "attentionId = ?",
                new String[]{Long.toString(userId)}, null, null, null,
                null);

        boolean ret = cursor.moveToNext();

        cursor.close();

        Logger.log("user not exist");

        return ret;
    }

    /**
     * The inner join returns only followed ids that also have a user_info row, so a followed user
     * with no cached profile is left out. With no matches the list is empty, not null.
     */
    public List<UserInfo> getAttentionUsers() {

        List<UserInfo> userInfos = new ArrayList<>();

        Cursor cursor = readableDb.rawQuery("select * from (select * from user_info,attention_list where user_info.userId = attention_list.attentionId)", null);

        UserInfo user;
        while (cursor.moveToNext()) {
            user = readUserInfo(cursor);
            userInfos.add(user);
        }
        cursor.close();

        return userInfos;
    }

    /**
     * onCreate runs only when the database file is first created. onUpgrade is empty, so raising
     * the version changes nothing in an existing database, and schema edits reach only freshly
     * created files.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context, String name) {
            super(context, name, null, 4);
        }

        /**
         * msgId is the conflict key that makes saveInteractRecord's replace overwrite, and userId
         * plays the same role for saveUserInfo. user_info must declare every column that
         * readUserInfo looks up by name.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            //用户交互记录
            db.execSQL("CREATE TABLE service_order_info(msgId VARCHAR(255) NOT NULL UNIQUE, orderId VARCHAR(255), userId VARCHAR(255), toUserId VARCHAR(255), serviceId VARCHAR(255), price INT, balance DOUBLE, duration INT, statusId INT,userScore INT, toUserScore INT, overTime VARCHAR(255));");
            db.execSQL("CREATE TABLE IF NOT EXISTS user_info(userId int UNIQUE NOT NULL ,account varchar(255), " +
                    "easemobAccount varchar(255), nickName varchar(255), gender int, portraitUrl varchar(255), " +
                    "birthday varchar(255), countryId int, country varchar(255), provinceId int, " +
                    "province varchar(255), cityId int, city varchar(255), detailAddr varchar(255), districtId int, " +
                    "district varchar(255), careerId varchar(255), personalityId varchar(255), affectiveId int , " +
                    "affective varchar(255), signature varchar(255), identityCode int, starLevel int, updateTime int , " +
                    "accessToken varchar(255) , distance varchar(255)," +
                    " marriageOrLoveStatus int, lifeCommunication int," +
                    "lifeAttitude int, willFeatures int," +
                    "emotionFeatures int,peopleAlong int, hobby varchar(255)" + ");");

            // UNIQUE lets each followed id appear at most once.
            db.execSQL("CREATE TABLE attention_list(attentionId int UNIQUE)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
