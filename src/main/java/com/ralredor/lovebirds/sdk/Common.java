/*
 * Collects app-wide constants in nested interfaces, covering notification kinds, Bluetooth and
 * device states, message types, result codes, preference keys, payment channels and call
 * operations. None of it holds logic: the values mean something only where other code compares
 * against them, and several groups reuse the same numbers, so each code must be read within its
 * own group.
 */
package com.ralredor.lovebirds.sdk;

import com.ralredor.lovebirds.R;

/**
 * 公共数据
 */
public class Common {
    public static final String SERVICE_ACTION = "com.ralredor.lovebirds.msgServiceCore";

    /********************************** Notification Type ***********************************/
    public interface NotifityKey {
        /**
         * 聊天消息通知
         */
        int NOTY_CHAT_COME = 0;
        /**
         * 聊天消息通知
         */
        int NOTY_CHAT_OUT = 1;
        /**
         * 单人聊天消息通知
         */
        int NOTY_SINGLE_CHAT_COME = 2;
        /**
         * 单人聊天消息通知
         */
        int NOTY_SINGLE_CHAT_OUT = 3;

        /**
         * 取消所有通知
         */
        int NOTY_CANCEL_ALL = 4;
    }

    /********************************** Device Type ***********************************/
    public interface DeviceKey {
        /**
         * Bluetooth link states run from 1 to 4; no constant here uses 0.
         */
        int BT_STATUS_DISCONNECT = 1;
        int BT_STATUS_CONNECTING = 2;
        int BT_STATUS_CONNECTED = 3;
        /**
         * 不支持蓝牙
         */
        int BT_STATUS_NOT_SUPPORT = 4;
    }

    /********************************** User Device Status ***********************************/
    public interface UserDeviceStatus {
        /**
         * Separate from DeviceKey: here 0 means disconnected and 1 connected.
         */
        int DEVICE_DISCONNECT = 0;
        int DEVICE_CONNECTED = 1;
    }

    /********************************** User Status ***********************************/
    public interface UserStatus {
        /*尚未注册*/
        int HTTP_UNREGIST = 0;
        /*已经注册*/
        int HTTP_REGISTED = 1;
        /*已经登录*/
        int HTTP_LOGINED = 2;
        /*已经上线*/
        int TCP_LOGINED = 3;
    }

    /********************************** TEXT MSG Type ***********************************/
    public interface TextMsgType {
        /**
         * Message kinds 0 to 4 are plain, live-room plain, live-room present, live-room entry and
         * real-time call.
         */
        int NORMAL = 0;
        int LIVEROOM_NORMAL = 1;
        int LIVEROOM_PRESENT = 2;
        int LIVEROOM_INTO = 3;
        int REAL_TIME_CALL = 4;//设备发起
    }

    /********************************** SendMessageToListener Result ***********************************/
    public interface ErrNo {
        /**
         * Values in this interface overlap across groups; ERR_HTTP, ERR_NUM_BREGISTER and
         * ERR_NEAR_USERS_FAIL are all 1, for example. A switch therefore cannot list two of them
         * as separate cases, and a code must be read in the context of the request that returned
         * it.
         */
        int SEND_SUCCESS = 0;
        int SEND_FAILED = 1;

        /*IPC 结果*/
        int IPC_SUCCESS = 0;
        /**
         * IPC results reuse the send-result values: 0 for success and 1 for failure.
         */
        int IPC_FAILED = 1;

        //请求失败错误码定义
        /*请求成功*/
        int ERR_SUCCESS = 0;
        /*http协议错误，判断错误码*/
        int ERR_HTTP = 1;
        /*其他失败*/
        int ERR_OHTER_FAIL = 2;
        /*请求次数受限制并需要注册*/
        int ERR_NUM_BREGISTER = 1;
        /*请求次数受限制但不需要注册*/
        int ERR_NUM_NO_REGISTER = 3;
        /*验证码不正确*/
        int REGISTER_CODE_FAIL = 3;
        /*次数达到当天最大值*/
        int ERR_NUM_MOST_TODAY = 2;
        /*附近用户请求失败*/
        int ERR_NEAR_USERS_FAIL = 1;
        /*获取资源的错误码*/
        int ERR_NOT_FOUND = 3;
        /*请求时客户端的数据已是最新的*/
        int ERR_CLIENT_CACHE_IS_LATEST = 4;
        /**
         * Shares the value 4 with ERR_CLIENT_CACHE_IS_LATEST.
         */
        int ERR_SUCCESS_CODE = 4;
        /*服务器内部错误*/
        int ERR_SYS_ERROR = 5;
        /*未找到类似的帐号,忘记密码*/
        int ERR_PASSWORD_FAIL = 11;
        /*未知错误*/
        int ERR_UNKNOD_FAIL = 10;

        /**
         * Token codes sit outside the 0 to 11 range that the other codes use.
         */
        int TOKEN_INVALID = 201;
        int TOKEN_NOT_EXIST = 102;

        /**
         * Same value as ERR_OHTER_FAIL and ERR_NUM_MOST_TODAY.
         */
        int ERR_LIMITED = 2;
    }

    /********************************** Share Preference Key ***********************************/
    public interface SharedPrefsKey {
        //第一次登陆
        String KEY_FIRST_LAUNCH = "first_launch";
        //是否有自动连接的蓝牙...
        String KEY_AUTO_BLE = "key_auto_ble";
        /**
         * Each value is the literal key under which a setting is stored, so changing a string
         * leaves data saved under the old key unread.
         */
        String KEY_AUTO_BLE_YES = "key_auto_ble_yes";
        //秘密交往拉取数据的次数
        String KEY_LOVE_DEVICE_TIMES = "key_device_times";
        //记录秘密交往属于热门或是新的网络请求
        String KEY_HOTORNEW_SECLET = "secret_hotornew_select";
        //记录秘密交往属于在线中或是历史网络请求
        String KEY_ONLINE_SELECT = "setting_online_select";
        //记录秘密交往属于热门或是新的网络请求
        String KEY_SECRET_SELECT = "setting_secret_select";
        //秘密及羞交往最后拉取的时间
        String KEY_SECRET_LAST_TIME = "secret_last_time";
        String KEY_SECRET_LAST_NUM = "secret_last_num";
        //新手指导
        String KEY_ISGUIDE = "key_isGuide";
        String KEY_ISLOVER = "key_islover";

        String KEY_CONTINUOUS_LOGIN = "continuous_login";
        String KEY_HTTP_ATTENTION = "key_http_attention";
        String KEY_LOVEBIRDS_IS_SEND = "key_lovebirds_is_send";
        String KEY_LOVEBIRDS_START_TIMES = "key_lovebirds_start_times";

        //现在秘密交往分组需要密码的次数锁,最后一次登录的失败时间
        String KEY_SECRET_GROUP_TIMES = "secret_group_times";
        //进入群组，判断是否需进行密码输入
        String KEY_SETTING_JOINPWD_NEED_INPUT = "setting_joinpwd_need_input";
        //进入群组，判断分组是否设置了密码
        String KEY_SETTING_JOINPWD_ISSET_TRUE = "setting_joinpwd_isset_true";
        /**
         * ISSET_TRUE and ISSET_FALSE are distinct strings, so each is stored under its own key
         * rather than as one boolean under a single key.
         */
        String KEY_SETTING_JOINPWD_ISSET_FALSE = "setting_joinpwd_isset_false";
        //验证密码成功
        String KEY_SETTING_JOINPWD_TRUE = "setting_joinpwd_true";
        //验证密码失败
        String KEY_SETTING_JOINPWD_FALSE = "setting_joinpwd_false";
        //是否震动
        String KEY_SETTING_MSG_VIBARTE = "setting_msg_vibarte";
        //是否音频
        String KEY_SETTING_MSG_SOUND = "setting_msg_sound";
        //是否在前台显示消息
        String KEY_SETTING_MSG_FORGROUND = "setting_msg_forground";
        //是否开启阅后既焚
        String KEY_SETTING_READDELETE = "setting_read_delete";
        //登录界面是否进行了登录
        String KEY_LOVER_ISLOGINED = "key_lover_islongin";
        //登录界面输入密码
        String KEY_LOVER_PWD = "key_lover_pwd";
        //是否有网络
        String KEY_LOVER_SHOW_LOADING = "key_lover_show_loading";
    }

    /**
     * System notice id 10005 marks a comment on a feed post.
     */
    public interface SysNotifyId {
        //社区动态评论通知
        int DYNAMICS_COMMENT = 10005;
    }

    /**
     * Identity code 8 marks a customer service account.
     */
    public interface IdentityCode {
        /**
         * 客服
         */
        int SERVIER = 8;
    }

    //支付渠道
    public interface PayChannel {
        /**
         * Channel names are lowercase text tags: ali marks Alipay and wx marks WeChat.
         */
        String ALI = "ali"; //支付宝
        String WX = "wx"; // 微信
    }

    public interface ServiceClent {

        /**
         * Key strings for the chat type, the user info and a single person's id.
         */
        String MSG_SERVICE_TYPE = "com.ralredor.lovebirds.chat.type";
        String MSG_SERVICE_USERINFO = "com.ralredor.lovebirds.chat.userinfo";
        String MSG_SERVICE_SINGLE_PERSONID = "persion_id";
    }

    public interface EMCallOperationType {
        /**
         * Call operations 0 to 3 are place a voice call, answer, reject or hang up, and end.
         */
        int MAKE_VOICE_CALL = 0;
        int ANSWER_CALL = 1;
        int REJECT_CALL = 2; //拒绝 , 挂断
        int END_CALL = 3; //结束
    }

    public interface PhoneCodeType {
        /**
         * Why a phone code is requested: 0 to register, 1 to recover a password, 2 to withdraw
         * cash.
         */
        int REGISTER = 0;//注册
        int FOUND_OUT = 1;//找回密码
        int WITHDRAW_CASH = 2;//提现
    }

    /**
     * 消息下载状态
     */
    public interface MsgDownStatusType {
        /**
         * Download states skip 1: 0 means downloading, 2 done and 3 failed.
         */
        int DOWNING = 0;//下载中
        int DOWN_SUCCESS = 2;//下载成功
        int DOWN_FAILED = 3;//下载失败
    }

    /**
     * Holds resource ids for nine tag colors, not color values, so each must be resolved through a
     * Context before use. Indexes run from 0 to 8, and because the array is public, static and not
     * final, any code can replace or change it.
     */
    public static int[] mTigColor = new int[]{
            R.color.tip_color_1,
            R.color.tip_color_2,
            R.color.tip_color_3,
            R.color.tip_color_4,
            R.color.tip_color_5,
            R.color.tip_color_6,
            R.color.tip_color_7,
            R.color.tip_color_8,
            R.color.tip_color_9
    };

    // 用户跳转过程中的 Key ...

    public static final String USER_LIST_KEY = "user_list_key";
    /**
     * Along with USER_LIST_KEY, these name values passed between screens: the load-more state, the
     * page number and the sex filter.
     */
    public static final String LOAD_MORE_STATE_KEY = "load_more_state_key";
    public static final String PAGE_NO_KEY = "page_no_key";
    public static final String FILTER_SEX_KEY = "filter_sex_key";


}
