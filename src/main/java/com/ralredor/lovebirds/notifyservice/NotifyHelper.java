/*
 * Keeps push-service state in one shared object: attach sets running, clears suspended and stores
 * the Context, detach clears both flags, and setSuspended changes only the suspended flag. It also
 * tests single bits of an int flag, returns the current user from LBAppliction, and splits
 * comma-separated text.
 */
package com.ralredor.lovebirds.notifyservice;

import android.content.Context;

import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.sdk.UserInfo;

/**
 *  推送服务的一些 基本公共的 逻辑
 */

public class NotifyHelper {

    /**只是绑定了service*/
    private boolean  running=false;

    /**只是暂停了service*/
    private boolean suspended=false;

    private static NotifyHelper instance;

    private Context context;

    private final int flagBitOne = 1;
    private final int flagBitTwo = 2;
    private final int flagBitFour= 4;

    /**
     * Masks one bit; for flag 6 (binary 110) hasFlagOne is false while hasFlagTwo and isNotifiable
     * are true.
     */
    public boolean hasFlagOne(int flag) {
        return  (flag & flagBitOne) >0 ;
    }

    public boolean hasFlagTwo(int flag) {
        return (flag & flagBitTwo) > 0;
    }

    public boolean isNotifiable(int flag) {
        return (flag & flagBitFour) > 0;
    }

    public NotifyHelper() {}

    public static NotifyHelper getInstance(){
        if(instance==null){
            instance = new NotifyHelper();
        }
        return instance;
    }

    public void attach(Context context){
        this.suspended = false;
        this.running = true;
        this.context = context;
    }

    public void detach(){
        this.suspended = false;
        this.running=false;
    }

    public UserInfo getUserInfo(){
        return LBAppliction.getCurrentUser();
    }

    /**
     * String.split drops trailing empty pieces, so "a,b," yields two items; a null argument throws
     * NullPointerException.
     */
    public String[] splitCsv(String csvString){
        return csvString.split(",");
    }

    public void setSuspended(boolean  suspended){
        this.suspended = suspended;
    }
}
