/*
 * Groups a viewer count, an attended count, a VedioLiveInfo room and its User behind getters and
 * setters. The counts default to zero and the two objects to null, and no value is checked on the
 * way in.
 */
package com.ralredor.lovebirds.protocol.bean;

import com.ralredor.lovebirds.sdk.VedioLiveInfo;

public class RoomDto {

    private int viewerNum;
    private int attendedNum;
    private VedioLiveInfo room;
    private User user;

    public int getViewerNum() {
        return viewerNum;
    }

    public void setViewerNum(int viewerNum) {
        this.viewerNum = viewerNum;
    }

    public int getAttendedNum() {
        return attendedNum;
    }

    public void setAttendedNum(int attendedNum) {
        this.attendedNum = attendedNum;
    }

    public VedioLiveInfo getRoom() {
        return room;
    }

    public void setRoom(VedioLiveInfo room) {
        this.room = room;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
