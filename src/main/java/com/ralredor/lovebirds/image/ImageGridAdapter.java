/*
 * Backs a grid of image cells in which the first cell is always an add-photo tile and every later
 * cell shows one ImageInfo thumbnail. Each image cell gets a badge when its original or compressed
 * path is in the selectedPaths list. Positions are shifted by one throughout, so position p maps
 * to items[p - 1]. toggleSelection adds or removes a path, limited to maxSelect, and redraws the
 * grid. Thumbnails load through the ImageManager singleton, which must already be initialised.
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
import com.ralredor.lovebirds.image.ImageManager.ImageInfo;
import com.ralredor.lovebirds.util.ToastUtils;

import java.io.File;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<ImageInfo> items;
    /**
     * Holds the caller's list by reference, so changes made by toggleSelection show up directly in
     * the caller's list.
     */
    public List<String> selectedPaths;
    /**
     * The 6 is always replaced by the constructor argument.
     */
    private int maxSelect = 6;

    public ImageGridAdapter(Context context, List<ImageInfo> items, List<String> selected, int maxSelect) {
        this.context = context;
        this.items = items;
        this.selectedPaths = selected;
        this.maxSelect = maxSelect;
    }

    public void setData(List<ImageInfo> items, List<String> selected) {
        this.items = items;
        this.selectedPaths = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra cell for the add-photo tile, so a null list still yields one cell and four
        // items yield five.
        return items == null ? 1 : items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the add-photo tile; position 1 maps to items[0].
        return items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Same one-cell shift, so the add-photo tile gets id -1.
        return position - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.image_grid_item, parent, false);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail_image);
            holder.selectBadge = (ImageView) convertView.findViewById(R.id.select);
            holder.addPhotoView = (LinearLayout) convertView.findViewById(R.id.add_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Recycled views may still show a badge, so it is hidden here when nothing is selected;
        // the loop below does not run in that case.
        if (selectedPaths.size() == 0) {
            holder.selectBadge.setVisibility(View.GONE);
        }
        if (position != 0) {
            holder.addPhotoView.setVisibility(View.GONE);
            // Matching either path stops the loop with the badge visible; each miss hides it until
            // a match is found.
            for (String path : selectedPaths) {
                if (path.equals(items.get(position - 1).originalPath) || path.equals(items.get(position - 1).compressedPath)) {
                    holder.selectBadge.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder.selectBadge.setVisibility(View.GONE);
                }
            }
            // 显示image
            String path = items.get(position - 1).compressedPath;
            // Uses the compressed file only when it is still on disk, otherwise the original.
            if (path == null || !new File(path).exists()) {
                path = items.get(position - 1).originalPath;
            }

            ImageManager.getInstance().loadBitmap(path, holder.thumbnail);

        } else {
            holder.selectBadge.setVisibility(View.GONE);
            holder.addPhotoView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * An already selected path is removed; otherwise it is added unless maxSelect paths are
     * already chosen. For example, with a limit of 6 and six selected, a toast shows the limit and
     * the list stays unchanged.
     */
    public void toggleSelection(String path) {
        for (String s : selectedPaths) {
            if (s.equals(path)) {
                selectedPaths.remove(path);
                notifyDataSetChanged();
                return;
            }
        }
        if (selectedPaths.size() >= maxSelect) {
            ToastUtils.show(context, "最多选择" + maxSelect + "张图片");
        } else {
            selectedPaths.add(path);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        ImageView thumbnail;
        ImageView selectBadge;
        LinearLayout addPhotoView;
    }

}
