/*
 * A ListView adapter over a list of Device entries, each pairing a BluetoothDevice with an int
 * connection state. getView reuses recycled rows through a ViewHolder stored as the row's tag, and
 * fills in the device name, address and a status label. Items and ids are looked up by list
 * position.
 */
package com.ralredor.lovebirds.ui.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralredor.lovebirds.R;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter{
	private ArrayList<Device> devices = new ArrayList<>();
	private Context context;

	public DeviceAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * state chooses the row's status label in getView: 2 and 3 each get their own text, and every
	 * other value gets the third.
	 */
	public class Device{
		public BluetoothDevice bluetoothDevice;
		public int state;
	}
	/**
	 * Caches the three TextViews of a row, so a recycled row needs no new findViewById lookups.
	 */
	static class ViewHolder{
		TextView nameText;
		TextView addressText;
		TextView statusText;
	}
	
	@Override
	public int getCount() {
		return devices.size();
	}


	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The id is simply the position, so an item's id changes if the list above it changes.
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated and its holder built only when there is no recycled view. Otherwise
		// the holder comes from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listitem_device, null);
           
			holder = new ViewHolder();
			holder.addressText = (TextView) convertView
					.findViewById(R.id.device_address);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.device_name);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.device_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
       
		Device device  =  (Device) devices.get(position);
		String name = device.bluetoothDevice.getName();
		// A null or empty name shows "unknown device" instead.
		if (name != null && name.length() > 0) {
			holder.nameText.setText(name);
		} else {
			 holder.nameText.setText("unknown device");
		}
		holder.addressText.setText(device.bluetoothDevice.getAddress());

		// For example, state 0 or 1 falls through to "未连接".
		if(device.state == 2){
			holder.statusText.setText("正在连接");
		}else if(device.state == 3){
			holder.statusText.setText("已连接");
		}else{
			holder.statusText.setText("未连接");
		}
		
		return convertView;
	}
}
