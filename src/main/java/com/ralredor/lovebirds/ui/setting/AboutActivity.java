/*
 * Shows the about screen: the installed version name, whether UpdateManager reports a newer
 * version, and rows that open the service agreement and privacy policy pages. onCreate does all
 * the wiring. The action bar is hidden and a bound title bar with its own back button takes its
 * place. Both back paths navigate up only when a parent activity is declared.
 */
package com.ralredor.lovebirds.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.ui.UpdateManager;
import com.ralredor.lovebirds.ui.shop.ShopActivity;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.widget.BaseActivity;

public class AboutActivity extends BaseActivity{

	/**
	 * Set from UpdateManager in onCreate. Null means no newer version is known, and that decides
	 * whether the check row gets a click listener at all.
	 */
	private String newVersion;
	private String appVersion;


	@Bind(R.id.back_bt) ImageButton backBt;
	@Bind(R.id.title_tv) TextView titleTv;

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.about_page);

		ButterKnife.bind(this);
		
		initTitle();
		
		// The same versionName source the settings screen uses. For example, versionName "1.0" is
		// shown as the app name followed by " V1.0".
		appVersion= Logger.getPackageInfo(this).versionName;
		TextView tv= (TextView)findViewById(R.id.aboutVersion);
		tv.setText(getText(R.string.app_name)+" V"+appVersion);
		TextView tvClue = (TextView)findViewById(R.id.newClue);
		TextView tvCheckNew = (TextView)findViewById(R.id.checkNew);
		newVersion = UpdateManager.getInstance().getNewVersionName();
		if (newVersion!=null){
			tvClue.setText(getText(R.string.page_about_new_version)+": V"+ newVersion);
			// The listener is attached only when a newer version exists. Otherwise the row stays
			// unclickable and its check label is hidden but keeps its space, because it is set
			// INVISIBLE rather than GONE.
			findViewById(R.id.layout_checkNew).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					UpdateManager.getInstance().showUpdateDialog(AboutActivity.this, null);
				}
			});
		}else{
			tvCheckNew.setVisibility(View.INVISIBLE);
			tvClue.setText(R.string.page_about_no_new_verison);
		}
		findViewById(R.id.layout_serviceProtocol).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The page is handed to ShopActivity through the "title" and "url" extras; the
				// privacy row below uses the same keys.
				Bundle bundle = new Bundle();
				bundle.putString("title", getText(R.string.page_about_service_protocol).toString());
				bundle.putString("url", "http://www.company.example/m/agreement.html");
				Intent intent = new Intent(AboutActivity.this, ShopActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		findViewById(R.id.layout_privacyPolicy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				bundle.putString("title", getText(R.string.page_about_privacy_policy).toString());
				bundle.putString("url", "http://www.company.example/m/legal.html");
				Intent intent = new Intent(AboutActivity.this, ShopActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void initTitle() {
		titleTv.setText(R.string.page_title_about);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Without a declared parent nothing happens, yet true is still returned, so the
				// home press is consumed either way.
				if (NavUtils.getParentActivityName(this) != null) {
					NavUtils.navigateUpFromSameTask(this);
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * Bound by ButterKnife to the custom title bar's back button, which stands in for the hidden
	 * action bar's up arrow.
	 */
	@OnClick(R.id.back_bt)
	public void onClick() {
		if (NavUtils.getParentActivityName(this) != null) {
			NavUtils.navigateUpFromSameTask(this);
		}
	}
}
