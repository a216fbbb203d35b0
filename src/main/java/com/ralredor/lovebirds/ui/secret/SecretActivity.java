/*
 * Shows a paged, pull-to-refresh list of secrets, either for one group or for the main tab when
 * the intent carries no groupID. Pull-down and scroll-to-bottom both go through requestSecrets,
 * which asks DeviceManager for ten items per page. The answer arrives later as a GET_SECRET event
 * in onServerEvent, which passes it to showSecrets to replace or extend the secrets list behind
 * the adapter. The sort order from the action-bar radio group and the sex filter from
 * SexSelectDialog are saved through DeviceManager and read back on creation, and changing either
 * restarts the refresh. Server events are registered only between onResume and onPause.
 */
package com.ralredor.lovebirds.ui.secret;

import android.annotation.SuppressLint;
import android.app.ActionBar.LayoutParams;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.common.DeviceEvent;
import com.ralredor.lovebirds.common.EventType;
import com.ralredor.lovebirds.common.RefreshUtils;
import com.ralredor.lovebirds.common.ToastUtil;
import com.ralredor.lovebirds.notifyservice.AppSession;
import com.ralredor.lovebirds.sdk.DeviceManager;
import com.ralredor.lovebirds.widget.BaseActivity;
import com.ralredor.lovebirds.widget.SexSelectDialog;
import com.ralredor.lovebirds.widget.pulltorefresh.OnRefreshListener;
import com.ralredor.lovebirds.widget.pulltorefresh.PullEvent;
import com.ralredor.lovebirds.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class SecretActivity extends BaseActivity implements OnClickListener ,OnCheckedChangeListener,OnRefreshListener {

	private PullToRefreshListView refreshList;
	private SecretAdapter adapter;
	/**
	 * Zero-based page index sent with each request. It is reset to 0 on pull-down, incremented
	 * before a load-more, and decremented again when that load-more fails, so the next attempt
	 * asks for the same page.
	 */
	private int page = 0;
	/**
	 * Backing list owned by this activity and handed to SecretAdapter, so showSecrets changes it
	 * in place with clear and addAll instead of replacing it.
	 */
	List secrets;

	private RadioButton hotButton;//最热radiobutton
	private RadioButton newButton;//最新radiobutton
	
	private SexSelectDialog sexDialog;

	private ListView listView;
	private Menu menu;
	//查询参数
	private int sexFilter = 0 ; //性别过滤
	/**
	 * 1 selects the hot ordering and 0 the newest; this is the same value stored under
	 * secret_hotornew_select.
	 */
	private int sortMode = 1; 					 //排序方法
	/**
	 * Request code used when opening SecretOpenActivity; onActivityResult reacts only to a result
	 * carrying this code.
	 */
	private int requestCode=1;
	/**
	 * -1 means no group, which is the main secret tab; onServerEvent drops GET_SECRET replies
	 * whose groupId differs from this value.
	 */
	private int groupId=-1;
	/**
	 * Retry panel shown in place of the list when a refresh fails and there are no rows to
	 * display.
	 */
	private RelativeLayout refreshLayout;
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		secrets=new java.util.ArrayList();
		groupId=getIntent().getIntExtra("groupID", -1);
		// Rows cached for this group are copied in first, so the list has content before the first
		// server refresh completes.
		List tmpSecrets=DeviceManager.getInstance().getCachedSecrets(groupId);
		if(tmpSecrets!=null){
			secrets.clear();
			secrets.addAll(tmpSecrets);
		}
		
		//设置自定义标题栏
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// groupName is used as the title only inside a group; with groupId -1 the fixed secret-tab
		// string is used instead.
		String groupName=getIntent().getStringExtra("groupName");
		//群组主页
		if(groupId==-1){
			getActionBar().setTitle(R.string.navipage_main_tab_secret);
		}else{
			getActionBar().setTitle(groupName);
		}
		//自定义标题栏
		LayoutParams Params=new LayoutParams( LayoutParams.WRAP_CONTENT,  
	            LayoutParams.MATCH_PARENT,  
	            Gravity.CENTER); 
		getActionBar().setDisplayShowCustomEnabled(true); 
		// The custom view holds the hot/new radio group, whose check changes are handled in
		// onCheckedChanged.
		View layout=LayoutInflater.from(this).inflate(R.layout.my_actionbar, null);
		getActionBar().setCustomView(layout , Params);  
		((RadioGroup)layout.findViewById(R.id.secret_title_radiogroup)).setOnCheckedChangeListener(this);
		hotButton=(RadioButton) layout.findViewById(R.id.secret_title_hot);
		newButton=(RadioButton) layout.findViewById(R.id.secret_title_new);
		//读入用户设置
		sortMode=DeviceManager.getInstance().getInt("secret_hotornew_select", 1);
		// The default of 1 means a user who never chose an order starts on hot; the checked button
		// also gets the highlight color.
		if(sortMode==1){
			hotButton.setChecked(true);
			hotButton.setTextColor(getResources().getColor(R.color.main_tab_back));
		}else{
			newButton.setChecked(true);
			newButton.setTextColor(getResources().getColor(R.color.main_tab_back));
		}
		
		// Filter codes are 0 for all, 1 for only the user's own, 2 for male and 3 for female; the
		// same codes pick the menu icon and the dialog's preselected choice.
		sexFilter=DeviceManager.getInstance().getInt("setting_secret_select", 0);

		setContentView(R.layout.secret_page);
		findViewById(R.id.secret_open_btn).setOnClickListener(this);
		refreshLayout=(RelativeLayout) findViewById(R.id.secret_page_refresh_rel);
		findViewById(R.id.secret_page_refresh_btn).setOnClickListener(this);
		refreshList = (PullToRefreshListView) findViewById(R.id.secret_page_listview);
		// 不能上拉刷新
		refreshList.setPullLoadEnabled(false);
	    // 滚动到底部时加载更多
		refreshList.setScrollLoadEnabled(true);
		// The adapter and list view share the secrets list, so rows restored from the cache appear
		// at once.
		adapter = new SecretAdapter(this, secrets);
		listView = (ListView) refreshList.getRefreshableView();
		listView.setAdapter(adapter);
		listView.setSelector(R.drawable.bg_all_selector1);
		refreshList.setOnRefreshListener(this);
		// Starts the first refresh through the list widget after a delay of 500; its reply
		// replaces the cached rows in showSecrets case 0.
		refreshList.startRefreshDelayed(500);
		RefreshUtils.updateRefreshTime(refreshList);
		// 构造性别选择对话框
		sexDialog=new SexSelectDialog(this, getString(R.string.select_title_sex), getString(R.string.select_title_content), 1,this);
		// The activity is passed in as the dialog's listener, so its choices arrive in
		// onCheckedChanged under the select1_radio_* ids; setSelected preselects the stored
		// filter.
		sexDialog.setSelected(sexFilter);
		//添加监听，监听ListView中的item的点击事件
		listView.setOnItemClickListener(new SecretItemClickListener(this));

	}
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu=menu;
		getMenuInflater().inflate(R.menu.menu_secret, menu);	//依据sexFilter 设置actionbar中的默认icon
		// The icon reflects the current filter; a value outside 0 to 3 leaves the icon from the
		// menu resource.
		if(sexFilter==0){
			this.menu.getItem(0).setIcon(R.drawable.secret_select);
		}else if(sexFilter==1){
			this.menu.getItem(0).setIcon(R.drawable.secret_select_me);
		}else if(sexFilter==2){
			this.menu.getItem(0).setIcon(R.drawable.secret_select_male);
		}else if(sexFilter==3){
			this.menu.getItem(0).setIcon(R.drawable.secret_select_female);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();//返回父界面
			return true;
		case R.id.menu_secret_dialog:
			// There is no return here: after the dialog is shown, control falls through to
			// default, so the base class still receives this item.
			sexDialog.show();
			// 继续交给父类处理
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with unregisterEvents in onPause, so server events reach onServerEvent only while
		// this screen is resumed.
		registerEvents();
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterEvents();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
 
	/**
	 * Sends the request for the current page with a page size of 10. A nonzero return means the
	 * request was not sent, so the spinner stops at once. For a load-more (reqType 1), page is
	 * also stepped back, for example from 3 to 2, to undo the increment made in onPullUpToRefresh.
	 * Requests that are sent finish later in onServerEvent.
	 */
	private void requestSecrets(int reqType, int sexFilter, int sortType) {

		if (refreshList != null) {
			if (DeviceManager.getInstance().getSecretList(0,
							AppSession.getInstance().user.userId, reqType,
							10, page, sexFilter, sortType,groupId) != 0) {
				if (reqType == 0) {
					ToastUtil.showToast(R.string.error_unfind,this);
					refreshList.stopRefresh();
				} else if (reqType == 1) {
					ToastUtil.showToast(R.string.error_unfind,this);
					page--;
					refreshList.stopLoadMore();
				}
			}
		}
	}

	/**
	 * opRet selects the outcome: 0 replaces the rows after a refresh, 1 appends a loaded page, 2
	 * is a failed refresh and 3 a failed load-more. A page shorter than 10 items, for example 7,
	 * turns further loading off; exactly 10 leaves it on.
	 */
	@SuppressWarnings("unchecked")
	private void showSecrets(int opRet,List data) {
		// Null data or a missing list or adapter only ends both spinners and updates the refresh
		// time.
		if (data == null || secrets == null || adapter == null) {
			// 数据为空时只结束刷新状态
			refreshList.stopRefresh();
			refreshList.stopLoadMore();
			if (refreshList != null) {
				RefreshUtils.updateRefreshTime(refreshList);
			}
			return;
		}
		int size;
		switch (opRet) {
		case 0:
			refreshList.stopRefresh();
			// Clearing and then adding keeps the adapter's list object the same while swapping its
			// contents.
			secrets.clear();
			secrets.addAll(data);
			adapter.updateState();
			adapter.notifyDataSetChanged();
			size=data.size();
			RefreshUtils.updateRefreshTime(refreshList);
			
			if(size<10){
				refreshList.setHasMoreData(false);
			}else{
				 refreshList.setHasMoreData(true);
			}
			break;
		case 1:			
			// If the adapter still reports a refresh in progress, the loaded page replaces the
			// rows instead of being appended.
			if(adapter.isRefreshing()){
				secrets.clear();
			}
			
			size=data.size();
			refreshList.stopLoadMore();
			secrets.addAll(data);
			if (size < 10) {
				refreshList.setHasMoreData(false);
			} else {
				refreshList.setHasMoreData(true);
			}
			adapter.updateState();
			 RefreshUtils.updateRefreshTime(refreshList);
			break;
		case 2:
		     // With nothing to show, the list is hidden behind the retry panel; its button in
		     // onClick brings the list back and refreshes.
		     if(secrets==null||secrets.size()<=0){
		    	 refreshList.setVisibility(View.GONE);
		    	 refreshLayout.setVisibility(View.VISIBLE);
		     }
			refreshList.stopRefresh();
			ToastUtil.showToast(R.string.userinfo_secret_error,this);
			RefreshUtils.updateRefreshTime(refreshList);
			break;
		case 3:
			// Undoes the page increment so the next load-more retries the same page.
			page--;
			refreshList.stopLoadMore();
			break;
		}
	}
	@Override
	public final void onPullDownToRefresh(PullEvent event) {
		// Pull-down always restarts from page 0 with reqType 0 and turns load-more back on until a
		// reply shows a short page.
		page=0;
		requestSecrets(0, sexFilter, sortMode);
		refreshList.setHasMoreData(true);
	}

	@Override
	public final void onPullUpToRefresh() {
		// The page is advanced before the request; requestSecrets steps it back if the send fails,
		// and showSecrets case 3 does so if the reply fails.
		page++;
		requestSecrets(1, sexFilter, sortMode);
	}
	// 服务器数据再次得到
	@Override
	public final void onServerEvent(final DeviceEvent event) {
		// For GET_SECRET, arg carries the reqType that was sent, so 0 takes the replace path and
		// any other value takes the append path.
		EventType ev = event.type;
		if (ev == EventType.GET_SECRET) {
			int result = event.result;
			int reqType=event.arg;
			int retGroupId=event.groupId;
			//只处理当前群组的结果
			if(groupId!=retGroupId){
				return;
			}
			
			// A zero result is success; on failure the reqType again chooses between the
			// refresh-failure case (2) and the load-more-failure case (3).
			if(result==0){
				List data=(List) event.data;
				if(reqType==0){
					this.showSecrets(0,data);
				}else{
					this.showSecrets(1,data);
				}
			}
			else if(reqType==0){
					this.showSecrets(2, null);
				} else {
					this.showSecrets(3, null);
				}
		} else if (ev == EventType.HITS_SECRET) {
			
			// For a hit reply, arg is the secret id; a nonzero result passes that id to
			// AppSession.rollbackHit and shows an error.
			int result = event.result;
			int topId = event.arg;
			
			if(result!=0){
				AppSession.getInstance().rollbackHit(topId);
				ToastUtil.showToast(R.string.userinfo_secret_error,this);
			}
		} 
	}

	@Override
	public void onActivityResult(int requestCode, int resultMode, Intent data) {
		// Result code 2 from SecretOpenActivity switches the list to newest-first, saves that
		// choice and refreshes.
		if (requestCode == this.requestCode && resultMode == 2) {
			if (refreshList != null) {
				//刷新界面 && radiogrop
				newButton.setChecked(true);
				hotButton.setTextColor(getResources().getColor(R.color.textColor2));
				newButton.setTextColor(getResources().getColor(R.color.main_tab_back));
				sortMode = 0;
				DeviceManager.getInstance().saveInt("secret_hotornew_select", 0);
				if (refreshList != null){
					refreshList.startRefreshDelayed(100);
				}
			}
		}
	}
	//在onCreate中设置了监听事件，此处是OnCheckedChangeListener的处理函数
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Handles both the action-bar hot/new group and the sex dialog's group; the checked id
		// tells them apart.
		switch (checkedId) {
		//最热
		case R.id.secret_title_hot:
			hotButton.setTextColor(getResources().getColor(R.color.main_tab_back));
			newButton.setTextColor(getResources().getColor(R.color.textColor2));
			// Switching the order also resets the in-memory filter to 0, so
			// setSelection(sexFilter) scrolls back to the first row.
			sortMode = 1;
			sexFilter = 0;
			if(listView!=null){
				listView.setSelection(sexFilter);
			}
			DeviceManager.getInstance().saveInt("secret_hotornew_select", 1);
			if (refreshList != null){
				//下拉刷新，0延迟，立即生效
				refreshList.startRefreshDelayed(0);
			}
			break;
		//最新
		case R.id.secret_title_new:
			hotButton.setTextColor(getResources().getColor(R.color.textColor2));
			newButton.setTextColor(getResources().getColor(R.color.main_tab_back));
			sortMode = 0;
			sexFilter = 0;
			if(listView!=null){
				listView.setSelection(sexFilter);
			}
			DeviceManager.getInstance().saveInt("secret_hotornew_select", 0);
			if (refreshList != null){
				refreshList.startRefreshDelayed(0);
			}
			break;

			//所有(全部秘密)
		case R.id.select1_radio_first:
			// A new filter is saved and refetched only when it differs from the current one;
			// picking the current filter again just closes the dialog.
			if (sexFilter != 0) {
				sexFilter = 0;
				DeviceManager.getInstance().saveInt("setting_secret_select", sexFilter);
				refreshList.startRefreshDelayed(0);
				//设置ActionBar上句定icon
				if(menu!=null){
					menu.getItem(0).setIcon(R.drawable.secret_select);
				}				
			}
			sexDialog.dismiss();
			break;
		//只看帅帅(帅哥秘密)
		case R.id.select1_radio_second:
			// Code 2 is the male filter and gets the matching icon.
			if (sexFilter != 2) {
				sexFilter = 2;
				DeviceManager.getInstance().saveInt("setting_secret_select", sexFilter);
				refreshList.startRefreshDelayed(0);
				if(menu!=null){
					menu.getItem(0).setIcon(R.drawable.secret_select_male);
				}
			}
			sexDialog.dismiss();
			break;
		//只看美女(美女秘密)
		case R.id.select1_radio_three:
			// Code 3 is the female filter and gets the matching icon.
			if (sexFilter != 3) {
				sexFilter = 3;
				DeviceManager.getInstance().saveInt("setting_secret_select", sexFilter);
				refreshList.startRefreshDelayed(0);
				if(menu!=null){
					menu.getItem(0).setIcon(R.drawable.secret_select_female);
				}
			}
			sexDialog.dismiss();
			break;
		//只看自己(自己秘密)
		case R.id.select1_radio_four:
			// Code 1 shows only the user's own secrets and matches secret_select_me in
			// onCreateOptionsMenu.
			if (sexFilter != 1) {
				sexFilter = 1;
				DeviceManager.getInstance().saveInt("setting_secret_select", sexFilter);
				refreshList.startRefreshDelayed(0);
				if(menu!=null){
					menu.getItem(0).setIcon(R.drawable.secret_select_me);
				}
			}
			sexDialog.dismiss();
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.secret_open_btn){
			//进入发布秘密界面
			Intent intent=new Intent(this,SecretOpenActivity.class);
			// The current groupID is passed to the publish screen, whose result comes back through
			// onActivityResult with requestCode.
			intent.putExtra("groupID", this.groupId);
			startActivityForResult(intent, requestCode);
		}else if(id==R.id.secret_page_refresh_btn){
			// Retry button: swaps the error panel back for the list and refreshes immediately.
			refreshLayout.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			refreshList.startRefreshDelayed(0);
		}
		 
	}
}
