/*
 * Backs a grid in which cell 0 is an add-photo tile and every later cell shows a thumbnail of one
 * image from the list, offset by one. getView reuses cell views through a holder stored as the
 * view tag. The single highlighted cell is kept in selectedPosition, and both setSelectedPosition
 * and setItems follow their change with a refresh of the grid.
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

import java.io.File;
import java.util.List;

public class ImageGridAdapter2 extends BaseAdapter {

    private List<ImageManager.ImageInfo> items;
    /**
     * Grid position of the highlighted cell, counted including the add-photo tile, so the first
     * image is 1; -1 means no cell is highlighted.
     */
    private int selectedPosition = -1;
    private Context context;

    public ImageGridAdapter2(Context context, List<ImageManager.ImageInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<ImageManager.ImageInfo> items){
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // One extra cell for the add-photo tile at position 0.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may last have shown either the tile or an image, so both branches below
        // set every visibility they depend on instead of relying on layout defaults.
        GridViewHolder viewHolder = null;

        // check the convertView instance whether exist
        if (convertView == null) {

            viewHolder = new GridViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.image_grid_item,
                    parent, false);

            viewHolder.thumbnailView = (ImageView)convertView.findViewById(R.id.thumbnail_image);
            viewHolder.selectView = (ImageView)convertView.findViewById(R.id.select);
            viewHolder.addPhotoView = (LinearLayout)convertView.findViewById(R.id.add_photo);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (GridViewHolder) convertView.getTag();

        }

        // position 0 is the add-photo entry, images start at position 1
        if(position == 0)
        {
            viewHolder.selectView.setVisibility(View.GONE);
            viewHolder.addPhotoView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.addPhotoView.setVisibility(View.GONE);
            if(selectedPosition != -1 && selectedPosition== position)
                viewHolder.selectView.setVisibility(View.VISIBLE);
            else
                viewHolder.selectView.setVisibility(View.GONE);
            // Cell position maps to items[position - 1], so position 3 shows items[2]; the
            // compressed copy is preferred, and the original is used when the compressed path is
            // null or its file is absent.
            String path = items.get(position - 1).compressedPath;
            if(path==null || !new File(path).exists() )
                path = items.get(position-1).originalPath;

            ImageManager.getInstance().loadBitmap(path, viewHolder.thumbnailView);
        }


        return convertView;
    }

    /**
     * Pass -1 to clear the highlight; the refresh redraws the visible cells so the old mark is
     * hidden.
     */
    public void setSelectedPosition(int position)
    {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Caches the three cell views in the cell's tag so recycled cells skip findViewById.
     */
    static class GridViewHolder {
        ImageView thumbnailView;
        ImageView selectView;
        LinearLayout addPhotoView;
    }
}
