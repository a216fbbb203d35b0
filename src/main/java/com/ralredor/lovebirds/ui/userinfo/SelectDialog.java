/*
 * Single-choice dialog that lists strings with a check icon beside the item at the preselected
 * index. The constructor stores the title, items, click listener, icon-visibility flag and index.
 * onCreate inflates the layout and hands the listener straight to the ListView, so the dialog
 * never changes selectedIndex after a click.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralredor.lovebirds.R;

public class SelectDialog extends AlertDialog {
	private String[] items;
	private String title;
	private AdapterView.OnItemClickListener itemClickListener;
	private int selectedIndex = 0;
	private int checkVisible = 0; //选择门框可见或不可见；当checkVisible=1时，门框可见；当checkVisible=0时，门框不可见；
	private Context context;
	private ListView listView;
	private ItemAdapter itemAdapter;

	public SelectDialog(Context context, String title, String[] items, AdapterView.OnItemClickListener itemClickListener,
						int checkVisible, String selectedChoice) {

		super(context, R.style.Dialog);

		this.context = context;
		this.items = items;
		this.title = title;
		this.itemClickListener = itemClickListener;
		this.checkVisible = checkVisible;
		// selectedChoice is parsed as an index, and null or non-numeric text falls back to 0. So
		// "2" checks the third item and "abc" checks the first. An index outside the items checks
		// none.
		int t = 0;
		try {
			t = Integer.parseInt(selectedChoice);
		} catch (Exception e) {
			t = 0;
		}
		this.selectedIndex = t;
	}
	
	
	public int getCheckVisible() {
		return checkVisible;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_select_dialog);
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		this.getWindow().setGravity(Gravity.CENTER);
		TextView titleText = (TextView)findViewById(R.id.userinfo_select_title);
		titleText.setText(title);
		listView = (ListView)findViewById(R.id.userinfo_select_listview);
		itemAdapter = new ItemAdapter();
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(itemClickListener);

	}
	

	class ItemHolder {
		TextView contentView;
		ImageView selectIcon;
	}
	
	private class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Null items give an empty list instead of throwing.
			return items==null? 0:items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			// Inflated rows are reused through the holder stored as the view's tag, so
			// findViewById runs once per row view.
			if(convertView==null){
				holder = new ItemHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.userinfo_select_item, null);
				holder.contentView=(TextView)convertView.findViewById(R.id.userinfo_select_item_content);
				holder.selectIcon=(ImageView)convertView.findViewById(R.id.userinfo_select_item_select);
				convertView.setTag(holder);
			}else{
				holder=(ItemHolder)convertView.getTag();
			}
			holder.contentView.setText(items[position]);
			// Every row gets the on or off icon each time, so a reused view never keeps the
			// previous row's state.
			holder.selectIcon.setImageResource(position==selectedIndex ? R.mipmap.icon_dagouon : R.mipmap.icon_dagouoff );
			// Only 0 hides the icon; any other value leaves it visible.
			if(checkVisible==0)
				holder.selectIcon.setVisibility(View.INVISIBLE);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.textColor2));
			
			return convertView;
		}
		
	}

}
