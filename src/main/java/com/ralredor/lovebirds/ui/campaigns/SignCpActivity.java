/*
 * Runs a monthly sign-in screen with a prize wheel. onCreate binds views, gives the wheel
 * placeholder labels and builds the month grid, then asks the presenter for sign-in info and
 * prizes. Results return through the show* callbacks, which fill drawCount, mark signed days and
 * relabel the wheel. A tap on the start image sends prizeChances to the presenter, drawPrize spins
 * to a slot, onDone sends the prize id when the spin ends, and signIn shows the win. currentIndex
 * carries the prize through these steps, and startIv stays disabled from the tap until signIn or a
 * code 4 result.
 */
package com.ralredor.lovebirds.ui.campaigns;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.bean.ClandarBean;
import com.ralredor.lovebirds.protocol.bean.PrizeConfigBean;
import com.ralredor.lovebirds.protocol.bean.UserSignBean;
import com.ralredor.lovebirds.ui.callback.SimpleCallback;
import com.ralredor.lovebirds.ui.shop.order.PrizeContract;
import com.ralredor.lovebirds.ui.shop.presenter.PrizePresenter;
import com.ralredor.lovebirds.ui.shop.adapter.ClandarAdapter;
import com.ralredor.lovebirds.util.ToastUtils;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.LuckyPanView;
import com.ralredor.lovebirds.widget.MyGridView;
import com.ralredor.lovebirds.widget.lucky.RotatePan;
import com.ralredor.lovebirds.widget.marqueeview.MarqueeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到界面
 */
public class SignCpActivity extends BaseActivity implements SimpleCallback, PrizeContract.Presenter {
    private static final String TAG = SignCpActivity.class.getSimpleName();
    @Bind(R.id.campaignTitle_tv)
    TextView campaignTitleTv;
    //活动规则
    @Bind(R.id.campaignCommit_btn)
    TextView campaignCommitBtn;
    //抽奖转轮盘
    @Bind(R.id.luckView)
    LuckyPanView luckView;
    //公告板
    @Bind(R.id.tipMessage_tv)
    MarqueeView tipMessageTv;
    @Bind(R.id.clandarGv)
    MyGridView clandarGv;
    @Bind(R.id.rotatePanView)
    RotatePan rotatePanView;
    @Bind(R.id.startIv)
    ImageView startIv;
    //可抽奖次数
    @Bind(R.id.luckyNumTv)
    TextView luckyNumTv;
    //签到日期年月日
    @Bind(R.id.dateYmdTv)
    TextView dateYmdTv;
    //累计签到次数
    @Bind(R.id.signNumTv)
    TextView signNumTv;
    /**
     * Both TextViews live in the lucky dialog and stay null until showLuckyDialog first inflates
     * it.
     */
    private TextView luckyTipTv;
    private TextView luckyCongraTv;
    private ClandarAdapter calendarAdapter;
    /**
     * Calendar.DAY_OF_WEEK of the month's first day, from SUNDAY (1) to SATURDAY (7); it sets how
     * many empty cells lead the grid.
     */
    private int firstWeekday;//第一天为星期几
    private int daysInMonth;//当前月的天数
    /**
     * Grid cells in display order: leading placeholders, then one real-date bean per day whose
     * date text is the unpadded day number.
     */
    private List<ClandarBean> calendarBeans = new ArrayList<>();
    private int pageNo = 1;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar calendar = Calendar.getInstance();
    String[] prizeNames;
    String[] prizeSubtexts;
    /**
     * Per-prize draw chances sent to the presenter; it holds eight nulls until showPrizes replaces
     * it with the loaded list's chances.
     */
    private String[] prizeChances = new String[8];
    /**
     * Set true by a non-empty prize list and false by a result with code 0; a draw needs it
     * together with a positive drawCount.
     */
    private boolean hasPrizes = false;
    /**
     * Remaining draws as last reported by showSignInfo, lowered by one locally for each win shown
     * in signIn.
     */
    private int drawCount=0;
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    private String currentMonth = monthFormat.format(System.currentTimeMillis());
    private List<PrizeConfigBean.ListBean> prizes = new ArrayList<>();
    /**
     * Only assigned in setPresenter, while initCalendar already calls it during onCreate, so it
     * has to be set before then.
     */
    private PrizeContract.View2 presenter;
    private Dialog luckyDialog;
    private View dialogView;
    private boolean destroyed=false;
    /**
     * Position in the prizes list for the current draw, read by onDone and signIn to find the won
     * prize.
     */
    private int currentIndex;

    /**
     * Closes the lucky dialog three seconds after showLuckyDialog starts it; the one-second ticks
     * do nothing.
     */
    private CountDownTimer dismissTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (luckyDialog != null && luckyDialog.isShowing()) {
                luckyDialog.dismiss();
            }
        }
    };

    public SignCpActivity() {
       new PrizePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        getSupportActionBar().hide();
        ButterKnife.bind(this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        initViews();
        initListeners();
        initCalendar();
    }

    private void initViews() {
        campaignTitleTv.setText("签到送豪礼");
        calendarAdapter = new ClandarAdapter();
        prizeNames = new String[]{"奖项", "奖项", "奖项", "奖项", "奖项", "奖项", "奖项", "奖项"};
        prizeSubtexts = new String[]{"", "", "", "", "", "", "", ""};
        rotatePanView.setContent(prizeNames);
        rotatePanView.setSecondStrings(prizeSubtexts);
        // Both wheel views report the end of a spin to onDone: luckView is registered here and
        // rotatePanView in initListeners.
        luckView.setOnRotateEndListener(this);
    }

    private void initListeners() {
        rotatePanView.setOnRotateEndListener(this);
    }

    private void initCalendar() {
        //初始化日期
        dateYmdTv.setText(dateFormat.format(System.currentTimeMillis()));
        // Rolling day-of-month back one from the 1st wraps within the same month, landing on its
        // last day, e.g. 30 for a 30-day month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);//当月第一天
        calendar.roll(Calendar.DAY_OF_MONTH, -1);//当月最后一天
        daysInMonth = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        presenter.loadSignInfo();
        for (int i = 0; i < daysInMonth; i++) {
            ClandarBean clandarBean = new ClandarBean();
            clandarBean.setDate((i + 1) + "");
            clandarBean.setRealDate(true);
            calendarBeans.add(clandarBean);
        }

        // Leading empty cells equal the offset from Sunday, so column 0 is Sunday. A month
        // starting on Wednesday gets 3 placeholders, making 34 cells with 31 days. Sunday falls to
        // default and gets none.
        switch (firstWeekday) {
            case Calendar.MONDAY:
                calendarBeans.addAll(0, createPlaceholderDays(1));
                break;
            case Calendar.TUESDAY:
                calendarBeans.addAll(0, createPlaceholderDays(2));
                break;
            case Calendar.WEDNESDAY:
                calendarBeans.addAll(0, createPlaceholderDays(3));
                break;
            case Calendar.THURSDAY:
                calendarBeans.addAll(0, createPlaceholderDays(4));
                break;
            case Calendar.FRIDAY:
                calendarBeans.addAll(0, createPlaceholderDays(5));
                break;
            case Calendar.SATURDAY:
                calendarBeans.addAll(0, createPlaceholderDays(6));
                break;
            default:
                break;
        }
        calendarAdapter.setData(calendarBeans);
        clandarGv.setAdapter(calendarAdapter);
        presenter.refreshPrizes();
    }

    /**
     * 在日历第一行创建空的占位日期的集合。
     * <p>
     * 根据本月第一天为星期几，创建日期Bean实体类实例，加入到日期实体集合中，用于在日历第一行做占位，即使该位的日期为空。
     * 如当前月第一天为星期三，占位日期为 星期天、星期一、星期二
     *
     * @param placeholderCount 占位符个数。
     */
    public List<ClandarBean> createPlaceholderDays(int placeholderCount) {
        List<ClandarBean> dayList = new ArrayList<>();

        for (int i = 0; i < placeholderCount; ++i) {
            dayList.add(new ClandarBean());
        }

        return dayList;
    }

    @OnClick({R.id.startIv, R.id.backCampaign_btn, R.id.campaignCommit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startIv:
                // The start image is disabled before asking the presenter, so further taps are
                // ignored until signIn or a code 4 result enables it again.
                if (hasPrizes&&drawCount>0) {
                    startIv.setEnabled(false);
                    presenter.setWinners(prizeChances);
                }else {
                    // With no draws left this message is shown even when prizes are missing; any
                    // other refusal, such as no prize list, gets the prize-failure message.
                    if (drawCount==0){
                        ToastUtils.showWithContext("抽奖次数已用完！",this);
                    }else {
                        ToastUtils.showWithContext("获取奖品失败，不可进行抽奖！",this);
                    }
                }
                break;
            case R.id.backCampaign_btn://返回按钮
                finish();
                break;
            case R.id.campaignCommit_btn://跳到规则界面
                startActivity(new Intent(SignCpActivity.this, SignRuleActivity.class));
                break;
        }
    }

    /**
     * 转盘停止后兑换所中奖品
     */
    @Override
    public void onDone() {
        // The prize is found by currentIndex from drawPrize, and its id, which must parse as an
        // int, goes to setSignDay.
        if (prizes.get(currentIndex).getType() == 1) {//代金券
            presenter.setSignDay(Integer.parseInt(prizes.get(currentIndex).getId()));
        } else {//金币
            presenter.setSignDay(Integer.parseInt(prizes.get(currentIndex).getId()));
        }
        Log.d(TAG, "onRotateEnd: 抽奖结束"+prizes.get(currentIndex).getPrizeName());
    }

    @Override
    public void showPrizes(List<PrizeConfigBean.ListBean> list) {
        // A null or empty list leaves hasPrizes, the chances and the wheel labels as they were.
        if (list != null && list.size() > 0) {
            hasPrizes = true;
            prizes = list;
            presenter.showWinnersWithPrizes(getResources().getStringArray(R.array.randomNiNameList),list);
            String[] chances = new String[list.size()];
            // Each name is split into label and subtext: '5代金券' becomes '5' over '代金券', '10金币'
            // becomes '10' over '金币', and any other name shows '谢谢参与'. The label arrays hold eight
            // slots, so at most eight prizes are expected.
            for (int i = 0; i < list.size(); i++) {
                chances[i] = list.get(i).getChance();
                if (list.get(i).getPrizeName().contains("代金券")) {
                    prizeNames[i] = list.get(i).getPrizeName().replace("代金券", "");
                    prizeSubtexts[i] = "代金券";
                }else if (list.get(i).getPrizeName().contains("金币")){
                    prizeNames[i] = list.get(i).getPrizeName().replace("金币", "");
                    prizeSubtexts[i] = "金币";
                }else {
                    prizeNames[i] = "谢谢参与";
                    prizeSubtexts[i] = "";
                }

            }
            prizeChances = chances;
            luckView.setSecondStrings(prizeSubtexts);
            luckView.setContent(prizeNames);
        }
    }


    @Override
    public void showSignResult(String message, int code) {
        // Code 0 stops further draws by clearing hasPrizes. Code 4 re-enables the start image and
        // adds a failure toast, while other codes leave the image as it was. Every code then shows
        // the server message.
        if (code == 0 ) {
            hasPrizes=false;
        }else if (code==4){
            startIv.setEnabled(true);
            ToastUtils.showWithContext("奖品抽取失败",this);
        }
        ToastUtils.showWithContext(message, this);
        Log.d(TAG, "onError: "+message);
    }

    @Override
    public void showSignDays(int[] days) {
        presenter.setSignDays(days);
    }

    @Override
    public void showSignInfo(UserSignBean bean) {
        if (bean != null) {
            Log.d(TAG, "signByAppSuccess: " + bean.getCountPrize());
            //累计签到次数
            signNumTv.setText("累计签到：" + bean.getSustainDays());
            //可抽奖励次数
            drawCount = bean.getCountPrize();
            luckyNumTv.setText("可抽奖\n" + drawCount +"次");
            //已签天数
            if (bean.getSignHistory().contains(",")) {
                markSignedDays(bean.getSignHistory().split("\\,"));
            } else {
                markSignedDays(new String[]{bean.getSignHistory()});
            }
        }
    }

    //标记哪几天签到过了
    public void markSignedDays(String[] signedDays) {
        // Matching is by exact string, so entries must be unpadded day numbers like '5', not '05',
        // and placeholder cells are skipped through isRealDate. A null or empty array leaves the
        // grid unchanged.
        if (signedDays != null && signedDays.length > 0) {
            if (signedDays.length == 1) {
                for (int i = 0; i < calendarBeans.size(); i++) {
                    if (calendarBeans.get(i).isRealDate() && calendarBeans.get(i).getDate().equals(signedDays[0])) {
                        calendarBeans.get(i).setIsSign(1);
                    }
                }
            } else {
                for (int i = 0; i < calendarBeans.size(); i++) {
                    for (int j = 0; j < signedDays.length; j++) {
                        if (calendarBeans.get(i).isRealDate() && calendarBeans.get(i).getDate().equals(signedDays[j])) {
                            calendarBeans.get(i).setIsSign(1);
                        }
                    }
                }
            }
            calendarAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showWinners(List<String> showInfo) {
        tipMessageTv.startWithList(showInfo);
    }

    @Override
    public void signIn() {
        startIv.setEnabled(true);
        // After onDestroy only a toast is shown, since the dialog needs a live activity, and
        // drawCount is then not lowered.
        if (destroyed){
            ToastUtils.showWithContext("恭喜您抽中 "+prizes.get(currentIndex).getPrizeName()  , this);
        }else {
            // showLuckyDialog must run before the texts are set, as it creates luckyCongraTv and
            // luckyTipTv on first use.
            showLuckyDialog();
            drawCount-=1;
            luckyNumTv.setText("可抽奖\n" + drawCount +"次");
            luckyCongraTv.setText(Html.fromHtml("恭喜您抽中 <font color ='#ff0000'>" + prizes.get(currentIndex).getPrizeName() + "</font>"));
            // Type 1 sends the user to the vouchers page and any other type to the wallet.
            if (prizes.get(currentIndex).getType() == 1) {//代金券
                luckyTipTv.setText("请前往我的 - 代金券查收");
            } else {//金币
                luckyTipTv.setText("请前往钱包查收");
            }
            Log.d(TAG, "exChangePrizeSuccess: ================");
        }
    }

    @Override
    public void drawPrize(int index) {
        // 奖品编号换算为转盘位置
        int prizeIndex=0;
        // The wheel slot is the prize index minus one, with 0 wrapping to 7. Index 3 lands on slot
        // 2 and index 0 on slot 7, while index 1 or any value outside 0 to 7 leaves slot 0.
        switch (index){
            case 0:
                prizeIndex=7;
                break;
            case 2:
                prizeIndex=1;
                break;
            case 3:
                prizeIndex=2;
                break;
            case 4:
                prizeIndex=3;
                break;
            case 5:
                prizeIndex=4;
                break;
            case 6:
                prizeIndex=5;
                break;
            case 7:
                prizeIndex=6;
                break;
        }
        // currentIndex keeps the unmapped index because onDone and signIn look prizes up in the
        // list by it.
        currentIndex=index;
        rotatePanView.rotateTo(prizeIndex);
        Log.d(TAG, "getRandomNumSuccess: "+index);
    }

    public void showLuckyDialog() {
        if (luckyDialog == null) {
            luckyDialog = new Dialog(this, R.style.Dialog);
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_lucky, null);
            luckyCongraTv = (TextView) dialogView.findViewById(R.id.luckyCongraTv);
            luckyTipTv = (TextView) dialogView.findViewById(R.id.luckyTipTv);
            luckyDialog.setContentView(dialogView);
        }
        dismissTimer.start();
        luckyDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The destroyed flag makes a late signIn fall back to a toast, and cancelling the timer
        // keeps onFinish from touching the dialog after the activity is gone.
        destroyed=true;
        dismissTimer.cancel();
    }

    @Override
    public void setPresenter(PrizeContract.View2 presenter) {
        this.presenter = presenter;
    }
}
