/*
 * Binds a DatePicker to a TextView that shows the age for the picked birthday, limiting picks to
 * the 200 years up to now. setBirthday sets the bounds, initializes the picker with this object as
 * listener, and records the date. onDateChanged then accepts in-range picks through updateBirthday
 * and rolls other picks back. getTimeMillis returns the last accepted date in milliseconds.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.TimeUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 自定义日期选择控件
 * 
 */
public class BirthdayPicker implements DatePicker.OnDateChangedListener {

	//选择的日期
	private Calendar calendar;
	
	//设置最大与最小的选择日期
	private Date maxDate;
	private Date minDate;
	private Date birthDate;
	//选择的日期文本
	private String birthdayText = "1990-01-01";
	/**
	 * Set by updateBirthday; since the constructor calls setBirthday, it never reads 0 once
	 * construction finishes.
	 */
	private long timeMillis = 0;
	
	private DatePicker datePicker;
	private TextView birthdayView;
	private Context context;

	/**
	 * 
	 * @param context 上下文
	 * @param datePicker 日期选择控件
	 * @param birthdayView 显示日期文本
	 * @param time 初始日期时间毫秒数
	 */
	public BirthdayPicker(Context context, DatePicker datePicker, TextView birthdayView, long time) {
		this.datePicker = datePicker;
		this.birthdayView = birthdayView;
		this.context = context;
		setBirthday(time);
		tintPickerDividers(datePicker);
	}
	
	/**
	 * 设置选择日期
	 * @param date
	 */
	public void setBirthday(long date) {
		this.birthDate = new Date(date);
		Calendar maxCalendar = Calendar.getInstance();
		Calendar minCalendar = Calendar.getInstance();
		
		// The upper bound is the current moment and the lower bound the same moment 200 years
		// earlier, both fixed when setBirthday runs.
		maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 0);
		maxDate = maxCalendar.getTime();
		
		minCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR) - 200);
		minDate = minCalendar.getTime();
		
		calendar = Calendar.getInstance();
		calendar.setTime(birthDate);
		
		datePicker.init(
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH),
				this
		);
		// The initial date skips the range check, so a time outside the bounds is still shown and
		// stored.
		updateBirthday(calendar);
	}
	
	@SuppressLint("SimpleDateFormat")
	private void updateBirthday(Calendar calendar) {
		// birthdayText keeps the yyyy-MM-dd form, while the view shows the age that TimeUtil
		// derives from timeMillis, passed through a formatted string resource.
		SimpleDateFormat birthdayFormat = new SimpleDateFormat("yyyy-MM-dd");
		birthdayText = birthdayFormat.format(calendar.getTime());
		this.timeMillis = calendar.getTimeInMillis();
		birthdayView.setText(context.getString(R.string.userinfo_birthday, TimeUtil.getAgeFromBirthday(timeMillis)));
	}
	
	public long getTimeMillis() {
		return timeMillis;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Logger.debug("onDateChanged");
		calendar = Calendar.getInstance();
		// The fields not set here keep the current time of day from getInstance.
		calendar.set(year, monthOfYear, dayOfMonth);
		// An out-of-range pick shows the limit message and falls back to timeMillis, the last valid
		// pick or the value last given to setBirthday. timeMillis keeps its old value.
		if (calendar.getTime().after(maxDate) || calendar.getTime().before(minDate)) {
			birthdayView.setText(R.string.userinfo_birthday_limit);
			calendar.setTimeInMillis(timeMillis);
			datePicker.init(
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH),
					this
			);
		} else {
			updateBirthday(calendar);
			Logger.debug("else");
		}
	}

	// Recolors the selection divider of each NumberPicker via reflection
	private void tintPickerDividers(DatePicker dp) {
		// Assumes the picker's first child is a LinearLayout whose first child is the LinearLayout
		// holding the NumberPickers; any other layout makes these casts throw.
		LinearLayout llFirst = (LinearLayout) dp.getChildAt(0);
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
		for (int i = 0; i < mSpinners.getChildCount(); i++) {
			Field[] pickerFields = NumberPicker.class.getDeclaredFields();
			View child = mSpinners.getChildAt(i);
			for (Field pf : pickerFields) {
				// The field is looked up by name on NumberPicker; if it is absent, nothing is
				// tinted and the loop ends quietly.
				if (pf.getName().equals("mSelectionDivider")) {
					pf.setAccessible(true);
					try {
						pf.set(child,
								new ColorDrawable(context.getResources()
										.getColor(R.color.secret_switch_back)));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}

	}

}
