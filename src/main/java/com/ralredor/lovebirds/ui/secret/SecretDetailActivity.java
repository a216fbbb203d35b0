/*
 * Shows one secret, passed in the intent as topbbsInfo, above a list of its comments loaded ten at
 * a time. createHeader fills the header from that object and sends the first comment request.
 * Later pages are requested from onPullUpToRefresh, and every reply, along with new-comment and
 * hit results, comes back through onServerEvent, which appends to the comments list the adapter
 * shares. A hit is counted locally at once and rolled back through AppSession if the reply fails,
 * while a posted comment is added to the list only after its reply succeeds. The action bar fades
 * from transparent to solid as the list scrolls, driven by onTitleScroll.
 */
package com.ralredor.lovebirds.ui.secret;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.AppUtils;
import com.ralredor.lovebirds.common.DeviceEvent;
import com.ralredor.lovebirds.common.EventType;
import com.ralredor.lovebirds.common.ImageUrls;
import com.ralredor.lovebirds.common.ToastUtil;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.notifyservice.AppSession;
import com.ralredor.lovebirds.sdk.DeviceManager;
import com.ralredor.lovebirds.sdk.SecretComment;
import com.ralredor.lovebirds.sdk.TopBbsInfo;
import com.ralredor.lovebirds.sdk.UserInfo;
import com.ralredor.lovebirds.ui.chat.ChatActivity;
import com.ralredor.lovebirds.ui.chat.LinkMatch;
import com.ralredor.lovebirds.ui.userinfo.UserInfoActivity;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.MoreActionsPopup;
import com.ralredor.lovebirds.widget.pulltorefresh.OnRefreshListener;
import com.ralredor.lovebirds.widget.pulltorefresh.OnScrollPositionListener;
import com.ralredor.lovebirds.widget.pulltorefresh.PullEvent;
import com.ralredor.lovebirds.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SecretDetailActivity extends BaseActivity implements OnClickListener, OnRefreshListener, OnScrollPositionListener {

	/**
	 * Number of comments per request; a reply shorter than this ends further loading.
	 */
	public int pageSize = 10; // 每页个数
	/**
	 * Page of comments last requested, starting at 0. It is stepped back when a page fails or
	 * comes back empty, so the next pull-up asks for that page again.
	 */
	public int pageIndex = 0; // 当前页数

	// view
	private PullToRefreshListView refreshList;
	private CommentAdapter commentAdapter;
	private EditText commentEdit;
	private ListView listView;

	// 头部
	private TopBbsInfo secretInfo; 
	private ImageView upImage;
	private ImageView sexImage;
	private TextView nameView;
	private TextView contentView;
	private TextView upCountView;
	private RelativeLayout headerLayout;
	private LinearLayout upLayout;

	private ImageView moreButton;
	private ImageView pictureView;

	/**
	 * Shared with CommentAdapter and only appended to, both by loaded pages and by the locally
	 * built copy of a just-published comment.
	 */
	List comments = new ArrayList(); // 评论
	/**
	 * Text of the comment being sent, kept so the PUBLISH_COMMENT success branch can build the
	 * local copy from it.
	 */
	private String pendingComment = ""; // 正在发布的评论
	/**
	 * Action-bar background whose alpha onTitleScroll sets between 0 and 255.
	 */
	private ColorDrawable titleBackground;
	/**
	 * Shortened secret text, shown as the title once the list has scrolled past the top.
	 */
	private String titleText = "";
	private MoreActionsPopup moreMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered here and released in onDestroy. This happens before createHeader sends the
		// first comment request, so that reply reaches onServerEvent.
		registerEvents();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle(R.string.secret_detail_title);
		titleBackground = new ColorDrawable(getResources().getColor(R.color.main_tab_back));
		getActionBar().setBackgroundDrawable(titleBackground);
		// Starts fully transparent while the header is at the top.
		titleBackground.setAlpha(0);
		if (getIntent() != null) {
			// createHeader fills the header only when this parcelable is present.
			secretInfo = (TopBbsInfo) getIntent().getParcelableExtra("topbbsInfo");
		}
		setContentView(R.layout.activity_secretdetail);
		pageIndex = 0;

		this.refreshList = (PullToRefreshListView) findViewById(R.id.secretdetail_listview);
		refreshList.setComment(true);
		refreshList.setPullLoadEnabled(false);
		// 可以上拉加载评论
		refreshList.setScrollLoadEnabled(true);
		// Only scroll-to-bottom loading is enabled; pull-down refresh is off, which matches the
		// empty onPullDownToRefresh.
		refreshList.setPullRefreshEnabled(false);
		refreshList.setOnRefreshListener(this);
		// Scroll positions are reported to onTitleScroll, which fades the action bar.
		refreshList.setFirstListener(this);

		listView = (ListView) refreshList.getRefreshableView();
		// Building the header also requests comment page 0, before the adapter is attached.
		listView.addHeaderView(createHeader());
		commentEdit = (EditText) findViewById(R.id.secretdetail_send_edit);
		findViewById(R.id.secretdetail_send_btn).setOnClickListener(this);

		// The list is emptied before the adapter takes it; the first page reply appends to it in
		// onServerEvent.
		comments.clear();
		commentAdapter = new CommentAdapter(this, comments,secretInfo.userId);
		listView.setAdapter(commentAdapter);
		//设置监听
		listView.setOnItemClickListener(new CommentItemClickListener(SecretDetailActivity.this));
		// The loading indicator stays until a GET_SECRET_COMMENT reply calls hideLoading.
		showLoading(R.string.userinfo_secret_errer);
	}

	/**
	 * Inflates the header, binds the secret's fields to it and requests comment page pageIndex,
	 * which is 0 at this point. Without secretInfo, the header stays unfilled and no comments are
	 * requested.
	 */
	private View createHeader() {

		LayoutInflater infalter = LayoutInflater.from(this);

		View v = infalter.inflate(R.layout.activity_secretdetail_headview, null);
		sexImage = (ImageView) v.findViewById(R.id.secretdetail_sex_img);
		nameView = (TextView) v.findViewById(R.id.secretdetail_name);
		nameView.setOnClickListener(this);
		contentView = (TextView) v.findViewById(R.id.secretdetail_content_tv);
		upCountView = (TextView) v.findViewById(R.id.secretdetail_up_drawtv);
		headerLayout=(RelativeLayout) v.findViewById(R.id.secretdetail_liearn);
		upLayout=(LinearLayout) v.findViewById(R.id.secretdetail_up_drawtv_linear);
		upLayout.setOnClickListener(this);
		
		upImage = (ImageView) v.findViewById(R.id.secretdetail_up_drawtv_img);
		
		moreButton=(ImageView) v.findViewById(R.id.secretdetail_msg_more);
		moreButton.setOnClickListener(this);
		
		pictureView = (ImageView) v.findViewById(R.id.secretdetail_img);

		if (secretInfo != null) {

			titleText = secretInfo.content;

			// The title is cut by byte length in the platform charset, not by characters. For
			// example, the 20-byte "Hello world, friends" becomes "Hello...", while text of 15
			// bytes or fewer stays whole.
			if (titleText.getBytes().length > 15) {
				titleText = titleText.substring(0, 5) + "...";
			}

			DeviceManager.getInstance().getSecretComments(pageSize, pageIndex, secretInfo.id);
			// 设置图片布局大小
			int screenWidth = ToastUtil.getScreenWidth(this);
			AbsListView.LayoutParams headViewParams;
			// Text over 450 bytes lets the header grow with its content; otherwise the header is a
			// square of screen width, like the picture, for example 1080 by 1080.
			if(secretInfo.content.getBytes().length>450){
				 headViewParams=new AbsListView.LayoutParams(screenWidth,AbsListView.LayoutParams.WRAP_CONTENT);
			}else{
				headViewParams=new AbsListView.LayoutParams(screenWidth, screenWidth);
			}
			RelativeLayout.LayoutParams imageParams=new RelativeLayout.LayoutParams(screenWidth, screenWidth);
			headerLayout.setLayoutParams(headViewParams);
			pictureView.setLayoutParams(imageParams);
			
			// The pressed icon marks a secret the session already records as hit, so tapping it
			// again only shows the already-hit toast.
			if (AppSession.getInstance().isHit(secretInfo.id)) {
				upImage.setImageResource(R.drawable.secret_up_press);
			}

			// When anonymous is 1, the author's name is replaced by the anonymous label.
			nameView.setText(secretInfo.anonymous == 1 ? getResources().getString(R.string.userinfo_secret_noname) : secretInfo.name);
			AppUtils.setSexImage(sexImage, secretInfo.sex);
			upCountView.setText("" + secretInfo.upCount);
			contentView.setText(secretInfo.content);

			// 查找网址或者网站用于显示超链接
			TextView tv = contentView;
			String content = tv.getText().toString();
			// Only the single match from matchLink gets a clickable span, from its start to its
			// end; LinkMovementMethod is what lets the span receive taps.
			LinkMatch link = ToastUtil.matchLink(content);
			if (link.matched) {
				SpannableString spanStr = new SpannableString(content);
				spanStr.setSpan(
						new LinkClickSpan(this, link),
						link.start, 
						link.end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv.setText(spanStr);
				// 设置Touch事件
				tv.setMovementMethod(LinkMovementMethod.getInstance());
			}

			String picture = secretInfo.picture;
			// The full picture is preferred; when picture is null or empty, the thumbnail URL is
			// shown instead.
			if (picture != null && !picture.equals("")) {
				ImageManager.getInstance().displayImage(ImageUrls.getImageUrl(picture), pictureView);
			} else {
				String url =ImageUrls.getImageUrl(secretInfo.thumbnail);
				ImageManager.getInstance().displayThumb(url, pictureView);
			}
		}
		return v;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registerEvents call in onCreate, so replies are still handled after the
		// screen stops, until it is destroyed.
		unregisterEvents();
	}

	/**
	 * Handles the send button, the header views and the popup's entries, since every popup
	 * listener is this activity.
	 */
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.secretdetail_send_btn){
			String content = commentEdit.getText().toString();
			
			// The limit is in bytes, so 180 allows 180 ASCII characters but fewer multi-byte ones;
			// empty and over-limit text get the same warning.
			int length=content.getBytes().length;
			
			if(content.isEmpty()||length>180){
				ToastUtil.showToast(R.string.secret_detail_warn_isempty, this);
				return;
			}
			
			// A zero return only means the request was sent; the comment is added to the list when
			// PUBLISH_COMMENT succeeds.
			if (DeviceManager.getInstance().publishComment(secretInfo.id, content) == 0) {
				pendingComment = content;
				showLoading(R.string.waiting_for_commit);
			}else{
				ToastUtil.showToast(R.string.error_unfind,this);
			}
			
		}else if(id==R.id.secretdetail_up_drawtv_linear){
			// A secret already recorded as hit in the session only gets a toast.
			if (AppSession.getInstance().isHit(secretInfo.id)) {
				ToastUtil.showToast(R.string.userinfo_secret_hashit, this);
			} else {
				// The icon, the count and the session mark change before the server answers; a
				// failed HITS_SECRET reply calls rollbackHit with this id.
				upImage.setImageResource(R.drawable.secret_up_press);
				//本地+1
				secretInfo.upCount = secretInfo.upCount + 1;
				upCountView.setText(secretInfo.upCount + "");
				//记录已点赞
				AppSession.getInstance().markHit(secretInfo.id);
				final int topId = secretInfo.id;
				//发送到服务器
				DeviceManager.getInstance().hitSecret(topId);
			}
		}else if(id==R.id.secretdetail_msg_more){
			if (moreMenu == null) {
				moreMenu = new MoreActionsPopup(
						this, 
						getString(R.string.page_title_chat),
						getString(R.string.single_chat_page_character_detail_share));
				moreMenu.setListenerOne(this);
				moreMenu.setListenerTwo(this);	
				moreMenu.setListenerThree(this);
				moreMenu.setListenerFour(this);
				moreMenu.setListenerFive(this);
			}
			// The report entry is shown for the viewer's own secrets and for anonymous ones, and
			// hidden otherwise.
			if (secretInfo.userId == AppSession.getInstance().user.userId || secretInfo.anonymous == 1) {
				moreMenu.setReportVisible(true);
			} else {
				moreMenu.setReportVisible(false);
			}
			moreMenu.show();
		}else if(id==R.id.center_select_one){
			//单聊
			if (moreMenu != null) {
				moreMenu.dismiss();
			}
			
			// A minimal UserInfo for the author, with an empty portrait, is added to DeviceManager
			// if unknown, then handed to ChatActivity.
			UserInfo user=createUserInfo(secretInfo.userId, secretInfo.name, secretInfo.age, secretInfo.sex,"");
			//设置用户信息(注意是单聊，不需要群Id)
			if (!DeviceManager.getInstance().hasUser(user.userId)) {
				DeviceManager.getInstance().addUser(user);
			}

			//开启聊天界面
			Intent it = new Intent(SecretDetailActivity.this, ChatActivity.class);
			it.putExtra("com.ralredor.lovebirds.chat.userinfo", user);
			startActivity(it);
			
		}else if(id==R.id.center_select_two){
			//分享
			if (moreMenu != null) {
				moreMenu.dismiss();
			}
		}else if(id==R.id.secretdetail_name){
			// Anonymous authors have no profile to open; otherwise the same minimal UserInfo is
			// passed under user_info.
			if(secretInfo.anonymous==1){
				ToastUtil.showToast(R.string.userinfo_secret_noname, this);
			}else{
				Bundle data = new Bundle();
				UserInfo user=createUserInfo(secretInfo.userId, secretInfo.name, secretInfo.age, secretInfo.sex,"");
				if (!DeviceManager.getInstance().hasUser(user.userId)) {
					DeviceManager.getInstance().addUser(user);
				}
				
				data.putParcelable("user_info", user);
				Intent intent = new Intent(this, UserInfoActivity.class);
				intent.putExtras(data);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public final void onServerEvent(final DeviceEvent event) {
		super.onServerEvent(event);
		EventType ev = event.type;

		if (ev == EventType.GET_SECRET_COMMENT) {

			// Every reply ends the load-more spinner and the loading indicator, whatever its
			// result.
			int result = event.result;
			refreshList.stopLoadMore();
			this.hideLoading();
			
			if (result == 0) {
				List data = (List) event.data;
				// A short page, for example 4 of 10, stops further loading; a full page or null
				// data leaves loading on.
				if (data != null && data.size()<pageSize) {
					refreshList.setHasMoreData(false);
				} else {
					refreshList.setHasMoreData(true);
				}
				if (data != null && data.size() > 0) {
					comments.addAll(data);
					commentAdapter.notifyDataSetChanged();
				} else {
					// On an empty page, steps back so the next pull-up requests the same index
					// again.
					pageIndex--;
				}
			} else {
				pageIndex--;
				ToastUtil.showToast(R.string.userinfo_secret_error,this);
			}
		} else if (ev == EventType.PUBLISH_COMMENT) {

			int result = event.result;
			this.hideLoading();
			if (result == 0) {

				if (commentEdit != null)
					commentEdit.setText("");
				ToastUtil.showToast(R.string.secret_detail_publish_comment_success,this);

				// The new comment is built locally from the session user and pendingComment and
				// appended, rather than reloaded from the server.
				SecretComment comment = new SecretComment();
				comment.userId = AppSession.getInstance().user.userId;
				comment.age = AppSession.getInstance().user.age;
				comment.name = AppSession.getInstance().user.name;
				comment.sex = AppSession.getInstance().user.sex;
				comment.content = pendingComment;
				comments.add(comment);

				commentAdapter.notifyDataSetChanged();

			} else {
				ToastUtil.showToast(R.string.secret_detail_publish_comment_failed,this);
			}
		} else if (ev == EventType.HITS_SECRET) {

			int result = event.result;
			int topId = event.arg;

			// A failed hit passes the secret id from arg to AppSession.rollbackHit and shows an
			// error.
			if (result != 0) {
				AppSession.getInstance().rollbackHit(topId);
				ToastUtil.showToast(R.string.userinfo_secret_error,this);
			}

		}
	}

	/**
	 * At index 0 the fixed title and a transparent bar return, and beyond index 20 the bar is
	 * opaque. In between, alpha is (index - 1) * 12.5 plus (-offset / itemCount) * 12.5, where the
	 * division is integer. For example, index 5, offset -40 and itemCount 20 give 50 + 2 * 12.5 =
	 * 75.
	 */
	@Override
	public final void onTitleScroll(int index, int offset, int itemCount) {

		if (index == 0) {
			getActionBar().setTitle(R.string.secret_detail_title);
			titleBackground.setAlpha(0);
		} else {
			getActionBar().setTitle(titleText);
			if (index > 20) {
				titleBackground.setAlpha(255);
			} else {
				double alphaTemp = (index - 1) * 12.5;
				alphaTemp += -offset / itemCount * 12.5;
				titleBackground.setAlpha((int) alphaTemp);
			}
		}
	}
	//构建用户信息
	public static UserInfo createUserInfo(long userId,String name,int age,int sex,String portrait){
		// Copies the given fields into a new UserInfo; every other field keeps its default.
		UserInfo result=new UserInfo();
		result.userId=userId;
		result.name=name;
		result.age=age;
		result.portrait=portrait;
		result.sex=sex;
		return result;
	}

	/**
	 * Pull-down refresh is disabled in onCreate, so this does nothing.
	 */
	@Override
	public final void onPullDownToRefresh(PullEvent event) {
		// 不支持下拉刷新评论
	}

	@Override
	public final void onPullUpToRefresh() {
		// 上拉加载更多评论

		if (secretInfo != null) {
			// Advanced before the request; the reply handler steps it back on failure or on an
			// empty page.
			pageIndex++;
			DeviceManager.getInstance().getSecretComments(pageSize, pageIndex, secretInfo.id);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Keeps the loading indicator from outliving the visible screen, for example when leaving
		// while a comment is being posted.
		hideLoading();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up navigation just finishes this activity.
		case android.R.id.home:
			finish();//返回父界面
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
