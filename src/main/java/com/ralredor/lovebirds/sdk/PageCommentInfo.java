/*
 * Extends CommentInfo with the commenter's UserInfo. Parcelling runs CommentInfo's part first and
 * appends user after it, so the subclass data always sits behind the parent's fields.
 */
package com.ralredor.lovebirds.sdk;

import android.os.Parcel;

/**
 * 动态评论分页中的一条：评论内容及评论人
 */
public class PageCommentInfo extends CommentInfo {

    public UserInfo user;

    public PageCommentInfo() {
    }

    /**
     * super(in) must consume the parent's fields before user is read. The separate CREATOR makes
     * unparcelling return a PageCommentInfo rather than the parent type.
     */
    protected PageCommentInfo(Parcel in) {
        super(in);
        user = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Creator<PageCommentInfo> CREATOR = new Creator<PageCommentInfo>() {
        @Override
        public PageCommentInfo createFromParcel(Parcel in) {
            return new PageCommentInfo(in);
        }

        @Override
        public PageCommentInfo[] newArray(int size) {
            return new PageCommentInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(user, flags);
    }
}
