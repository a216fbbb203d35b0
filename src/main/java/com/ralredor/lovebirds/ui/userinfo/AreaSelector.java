/*
 * Drives three cascading spinners for province, city and district from a local area database. The
 * constructor fills the province spinner and selects the given province id. Each selection
 * listener stores the chosen name, code and id. The province and city listeners then load the next
 * level, using the chosen code as its pcode filter, so choosing a province rebuilds the cities and
 * choosing a city rebuilds the districts. The current ids are shared between the listeners and the
 * load methods and are read back through getSelectedIds. Static helpers look up a single name by
 * id in each table.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.ralredor.lovebirds.R;

import java.util.ArrayList;
import java.util.List;

public class AreaSelector {

	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private Spinner districtSpinner;
	
	private AreaDbHelper dbHelper;
	private SQLiteDatabase database;
	private String selectedProvinceName = null;
	private String selectedCityName = null;
	private String selectedDistrictName = null;
	/**
	 * The full constructor replaces the three ids, and the listeners replace codes and ids as the
	 * user picks.
	 */
	private String provinceCode = "1";
	private String cityCode = "32";
	private String districtCode = "376";
	private int provinceId = 1;
	private int cityId = 32;
	private int districtId = 376;
	
	private Context context;
	
	public AreaSelector(Context context, Spinner provinceSpinner,
			Spinner citySpinner, Spinner districtSpinner, int provinceId,int cityId, int districtId) {
		super();
		this.provinceSpinner = provinceSpinner;
		this.citySpinner = citySpinner;
		this.districtSpinner = districtSpinner;
		this.context = context;
		
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.districtId = districtId;
		
		provinceSpinner.setPrompt(context.getString(R.string.userinfo_city_provice));
		citySpinner.setPrompt(context.getString(R.string.userinfo_city));
		districtSpinner.setPrompt(context.getString(R.string.userinfo_city_district));
		
		// Provinces must be loaded before selectItemById, which scans the adapter set here. The
		// selection reaches ProvinceSelectedListener, which loads cities and then districts, each
		// reselecting the stored cityId and districtId.
		loadProvinces();
		selectItemById(provinceSpinner, this.provinceId);
	}
	
	/**
	 * Sets only the context; the spinners stay null, so the load methods need the full
	 * constructor.
	 */
	public AreaSelector (Context context) {
		this.context = context;
	}

	/**
	 * Linear scan that selects the first item whose Area.id equals id; every adapter item must be
	 * an Area or the cast throws. If no item matches, the spinner's selection is left as it was.
	 * Example: items with ids 1, 2 and 3 and an id of 2 select position 1.
	 */
	public static void selectItemById(Spinner spinner, int id) {
		SpinnerAdapter adapter = spinner.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i ++) {
			if (id == ((Area) adapter.getItem(i)).id) {
				spinner.setSelection(i, true);
				break;
			}
		}
	}

	class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Reads the Area at the chosen position; its code, not its id, is the pcode that
			// filters the city table.
			selectedProvinceName = ((Area)parent.getItemAtPosition(position)).name;
			provinceCode = ((Area)parent.getItemAtPosition(position)).code;
			provinceId = ((Area)parent.getItemAtPosition(position)).id;
			String parentCode = ((Area)parent.getItemAtPosition(position)).code;
			loadCities(parentCode);
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	class CitySelectedListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Same as the province listener one level down: the city's code filters the district
			// table.
			selectedCityName = ((Area)parent.getItemAtPosition(position)).name;
			cityCode = ((Area)parent.getItemAtPosition(position)).code;
			cityId = ((Area)parent.getItemAtPosition(position)).id;
			String parentCode = ((Area)parent.getItemAtPosition(position)).code;			
			loadDistricts(parentCode);
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	class DistrictSelectedListener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The last level only records the choice; nothing further is loaded.
			selectedDistrictName = ((Area)parent.getItemAtPosition(position)).name;
			districtCode = ((Area)parent.getItemAtPosition(position)).code;
			districtId = ((Area)parent.getItemAtPosition(position)).id;
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	/**
	 * Opens a fresh helper on each call and keeps it and the database in fields, which loadCities
	 * and loadDistricts overwrite with their own.
	 */
	public void loadProvinces(){
		dbHelper = new AreaDbHelper(context);
		dbHelper.openDatabase();
		database = dbHelper.getDatabase();
	
		List<Area> areas = new ArrayList<Area>();
		List<String> tmpProvinces = new ArrayList<String>();
		try{
			Cursor cursor = database.rawQuery("select * from province", null);
			// The loop adds every row but the last, and the block after it adds the last one. With
			// three rows, rows one and two are added in the loop, which stops with the cursor on
			// row three. On an empty result a read throws, the empty catch swallows it, and the
			// spinner gets an empty list.
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String code=cursor.getString(cursor.getColumnIndex("code"));
				String name=cursor.getString(cursor.getColumnIndex("name"));
				Area area = new Area();
				area.id = id;
				area.name = name;
				area.code = code;
				areas.add(area);
				tmpProvinces.add(name);
				cursor.moveToNext();
			}
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String code=cursor.getString(cursor.getColumnIndex("code"));
			String name=cursor.getString(cursor.getColumnIndex("name"));
			Area area = new Area();
			area.id = id;
			area.name = name;
			area.code = code;
			areas.add(area);
		}catch (Exception e) {
		}
		// Helper and database are closed before the adapter is built, since the Area list already
		// holds every value the spinner shows.
		dbHelper.closeDatabase();  
		database.close();
		
	    AreaAdapter adapter = new AreaAdapter(context, areas);
		provinceSpinner.setAdapter(adapter);  
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener()); 
	}
	
	public void loadCities(String parentCode) {
		dbHelper = new AreaDbHelper(context);
		dbHelper.openDatabase();
		database = dbHelper.getDatabase();
		
		List<Area> areas = new ArrayList<Area>();
		try {
			// The parent code is bound as a query argument, so only cities whose pcode equals the
			// chosen province's code are read.
			String sql = "select * from city where pcode=?";
			Cursor cursor = database.rawQuery(sql, new String[]{parentCode});
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String code=cursor.getString(cursor.getColumnIndex("code"));
				String name=cursor.getString(cursor.getColumnIndex("name"));
				String pcode=cursor.getString(cursor.getColumnIndex("pcode"));
				Area area = new Area();
				area.id = id;
				area.code = code;
				area.name = name;
				area.parentCode = pcode;
				areas.add(area);
				cursor.moveToNext();
			}
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String code=cursor.getString(cursor.getColumnIndex("code"));
			String name=cursor.getString(cursor.getColumnIndex("name"));
			String pcode=cursor.getString(cursor.getColumnIndex("pcode"));
			Area area = new Area();
			area.id = id;
			area.code = code;
			area.name = name;
			area.parentCode = pcode;
			areas.add(area);
		}catch (Exception e) {
		}
		dbHelper.closeDatabase(); 
		database.close();
		
		AreaAdapter adapter = new AreaAdapter(context, areas);
			
		citySpinner.setAdapter(adapter);  
		citySpinner.setOnItemSelectedListener(new CitySelectedListener()); 
		
		// cityId still holds the constructor value or the last city picked, so that city is
		// reselected only if its id is among the cities just loaded.
		selectItemById(citySpinner, cityId);
	}
	
	
	public void loadDistricts(String parentCode){
		dbHelper = new AreaDbHelper(context);
		dbHelper.openDatabase();
		database = dbHelper.getDatabase();
		
		List<Area> areas = new ArrayList<Area>();
		try{
			// Same read pattern as loadCities, filtered by the chosen city's code.
			String sql = "select * from district where pcode=?";
			Cursor cursor = database.rawQuery(sql, new String[]{parentCode});
			cursor.moveToFirst();
			while (!cursor.isLast()) {
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				String code=cursor.getString(cursor.getColumnIndex("code"));
				String name=cursor.getString(cursor.getColumnIndex("name"));
				String pcode=cursor.getString(cursor.getColumnIndex("pcode"));
				Area area = new Area();
				area.id = id;
				area.code = code;
				area.name = name;
				area.parentCode = pcode;
				areas.add(area);
				cursor.moveToNext();
			}
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String code=cursor.getString(cursor.getColumnIndex("code"));
			String name=cursor.getString(cursor.getColumnIndex("name"));
			String pcode=cursor.getString(cursor.getColumnIndex("pcode"));
			Area area = new Area();
			area.id = id;
			area.code = code;
			area.name = name;
			area.parentCode = pcode;
			areas.add(area);
		} catch (Exception e) {
		}
		dbHelper.closeDatabase(); 
		database.close();
		
		AreaAdapter adapter = new AreaAdapter(context, areas);
		districtSpinner.setAdapter(adapter); 
		districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener()); 	
		
		// As in loadCities, the stored districtId is reselected only when it appears in the new
		// list.
		selectItemById(districtSpinner, districtId);
	}
	
	/**
	 * Joins the three current ids with commas; for example, ids 3, 40 and 500 give "3,40,500".
	 */
	public String getSelectedIds() {
		return provinceId + "," + cityId + "," + districtId;
	}
	
	/**
	 * 根据id查找省
	 * @param context
	 * @param id
	 * @return
	 */
	public static String queryProvinceName(Context context, String id) {
		// Stays empty when no province has this id or the query throws; if several rows match, the
		// last one's name wins.
		String name = "";
		AreaDbHelper dbHelper = new AreaDbHelper(context);
		dbHelper.openDatabase();
		SQLiteDatabase database = dbHelper.getDatabase();
		try{
			Cursor cursor = database.rawQuery("select * from province where id=?", new String[]{id});
			while (cursor.moveToNext()){
				name = cursor.getString(cursor.getColumnIndex("name"));
			}
		} catch (Exception e) {
		}
		dbHelper.closeDatabase(); 
		database.close();
		return name;
	}
	
	/**
	 * Same lookup as queryProvinceName, against the city table.
	 */
	public static String queryCityName(Context context, String id) {
		String name = "";
		AreaDbHelper dbHelper = new AreaDbHelper(context);
		dbHelper.openDatabase();
		SQLiteDatabase database = dbHelper.getDatabase();
		try{
			Cursor cursor = database.rawQuery("select * from city where id=?", new String[]{id});
			while (cursor.moveToNext()){
				name = cursor.getString(cursor.getColumnIndex("name"));
			}
		}catch (Exception e) {
		}
		dbHelper.closeDatabase(); 
		database.close();
		return name;
	}
	
	/**
	 * Same lookup, against the district table.
	 */
	public static String queryDistrictName(Context context, String id) {
		String name = "";
		AreaDbHelper dbHelper = new AreaDbHelper(context);
		dbHelper.openDatabase();
		SQLiteDatabase database = dbHelper.getDatabase();
		try{
			Cursor cursor = database.rawQuery("select * from district where id=?", new String[]{id});
			while (cursor.moveToNext()){
				name = cursor.getString(cursor.getColumnIndex("name"));
			}
		} catch (Exception e){
		}
		dbHelper.closeDatabase(); 
		database.close();
		return name;
	}
}
