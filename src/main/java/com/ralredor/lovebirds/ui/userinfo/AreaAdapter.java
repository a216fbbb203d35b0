/*
 * Adapts a list of Area objects for a spinner, showing each one as a horizontal row whose visible
 * text is the area name. getItem returns the Area itself, which AreaSelector casts to read id,
 * code and name. getView builds a new row view on every call instead of reusing convertView.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

	private Context context;
	private List<Area> areas;
	
	public AreaAdapter(Context c,List<Area> areas) {
		super();
		this.context = c;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids run from 0 to count - 1 and have no link
		// to Area.id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Area area = areas.get(position);
		AreaItemView areaItemView = new AreaItemView(context, area); 
		
		return areaItemView; 
	}
	
	
	/**
	 * Row view built entirely in code. The first TextView shows the name at size 12. The second is
	 * added with wrap-content size and then set to GONE, so it takes no space.
	 */
	class AreaItemView extends LinearLayout{      
	    //声明两个TextView用于显示Area的信息       
		public AreaItemView(Context context, Area area) {      
			super(context);         
			this.setOrientation(HORIZONTAL);
			this.setBackgroundColor(context.getResources().getColor(R.color.tint_gray_black));
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 10, 10, 10);
			setPadding(20, 20, 20, 20);
			TextView areaNameTextView = new TextView(context);
			areaNameTextView.setText(area.name);
			areaNameTextView.setTextSize(12);
			areaNameTextView.setTextColor(context.getResources().getColor(R.color.color_a));
			this.addView(areaNameTextView, params);      
			LayoutParams params1=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);    
			params1.setMargins(10, 10, 10, 10);
			TextView areaCodeTextView = new TextView(context);
			areaCodeTextView.setText(area.code);
			areaCodeTextView.setText(area.name);
			areaCodeTextView.setTextSize(18);
			this.addView(areaCodeTextView ,params1);      
			areaCodeTextView.setVisibility(GONE);
			
		}
	}
	
}
