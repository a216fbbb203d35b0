/*
 * Supplies a grid whose cell 0 is a fixed add-photo tile and whose later cells show thumbnails for
 * a list of file paths, each cell's path index being its grid position minus one. getView inflates
 * a new item view or reuses a recycled one through its holder. setSelected records the list index
 * of the cell that should show the selection mark, then forces a redraw.
 */
package com.ralredor.lovebirds.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralredor.lovebirds.R;

import java.util.List;

public class ImageGridAdapter3 extends BaseAdapter
{

	private List<String> imagePaths;

	private Context context;

	private int selectedPosition = -1;

	public ImageGridAdapter3(Context context, List<String> imagePaths)
	{
		this.context = context;
		this.imagePaths = imagePaths;
	}

	@Override
	public int getCount()
	{
		// The extra cell is the add-photo tile: three paths give a count of 4, and a null list
		// still yields the tile alone.
		return imagePaths != null ? imagePaths.size() + 1 : 1;
	}

	@Override
	public Object getItem(int position)
	{
		return position == 0 || imagePaths == null ? null : imagePaths.get(position - 1);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		GridItemHolder gridItemHolder;
		if (convertView == null)
		{
			gridItemHolder = new GridItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.image_grid_item, parent, false);
			gridItemHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_image);
			gridItemHolder.selectMark = (ImageView) convertView.findViewById(R.id.select);
			gridItemHolder.addPhotoView = (LinearLayout) convertView.findViewById(R.id.add_photo);
			convertView.setTag(gridItemHolder);
		}
		else
		{
			gridItemHolder = (GridItemHolder) convertView.getTag();
		}
		// A recycled view may have served either kind of cell, so each branch sets every
		// visibility it depends on.
		if (position == 0)
		{
			gridItemHolder.selectMark.setVisibility(View.GONE);
			gridItemHolder.addPhotoView.setVisibility(View.VISIBLE);
		}
		else
		{
			gridItemHolder.addPhotoView.setVisibility(View.GONE);
			// selectedPosition is a list index, so grid position 3 is marked after setSelected(2),
			// and -1 marks nothing.
			if (selectedPosition != -1 && selectedPosition == position - 1)
			{
				gridItemHolder.selectMark.setVisibility(View.VISIBLE);
			}
			else
			{
				gridItemHolder.selectMark.setVisibility(View.GONE);
			}
			String path = imagePaths.get(position-1);
			ImageManager.getInstance().loadBitmap(path, gridItemHolder.thumbnail);
		}
		return convertView;
	}

	public void setSelected(int position)
	{
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	static class GridItemHolder
	{
		ImageView thumbnail;

		LinearLayout addPhotoView;

		ImageView selectMark;
	}

}
