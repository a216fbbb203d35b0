/*
 * Groups int type codes for push messages into nested interfaces and defines SysNotifyInteraction,
 * a field-only message body with two users and their scores, service, price, order, status,
 * message id, duration and balance.
 */
package com.ralredor.lovebirds.protocol;

/**
 * 推送消息  本地bean 结构定义
 */

public class JsonTcpProtocol {



    public static interface TypeUserNotify {
        int CTRL=0;
    }

    public static interface TypeSysTextNotify {

        /**评论通知*/
        int COMMNET=1;

        /**贴文通知*/
        int PUBDYN=2;
    }


    /**
     * Reuses the values 1 and 2 from TypeSysTextNotify, so a code only has meaning inside its own
     * interface.
     */
    public static interface TypeSysNotify {
        int LIVEROOM =1;
        int INTERACTION=2;
    }



    public static class SysNotifyInteraction {

        public long userId;
        public int userScore;

        public long fromUserId;
        public int fromUserScore;

        public long serviceId;
        public int price;
        public String  orderId ;

        public int statusId ;

        public String msgId ;

        //时长
        public int duration;
        //余额
        public int balance;
    }



}
