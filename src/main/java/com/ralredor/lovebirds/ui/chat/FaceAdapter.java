/*
 * Feeds one page of the face picker grid. The constructor works out which slice of FaceManager's
 * face list the page covers, and getItem maps a cell to a face position or to -1. getView draws
 * either that face's bitmap or the system delete icon, and stores the same value as the cell's
 * tag.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * One page of the face picker. With cellCount cells a page holds cellCount - 1 faces, starting at
 * (page - 1) * (cellCount - 1), and ends with a delete cell. Each cell's tag is the face position
 * in FaceManager, or -1 for delete.
 */
public class FaceAdapter extends BaseAdapter {
    private GridView gridView;
    private Context context;
    /**
     * Position in FaceManager of the first face on this page.
     */
    private int firstFace;
    /**
     * Number of faces on this page, never negative; the delete cell is not counted.
     */
    private int faceCount;

    public FaceAdapter(GridView gridView, Context context, int cellCount, int page) {
        this.gridView = gridView;
        this.context = context;
        int facesPerPage = cellCount - 1;
        firstFace = (page - 1) * facesPerPage;
        int total = FaceManager.getInstance().getFaceNames().size();
        // Clamped so a last, part-filled page shows only the faces left, and a page past the end
        // shows none. Example: cellCount 21, page 3 and 50 faces give firstFace 40 and faceCount
        // min(20, 10) = 10.
        faceCount = Math.max(0, Math.min(facesPerPage, total - firstFace));
    }

    @Override
    public int getCount() {
        // One extra cell for delete, so even a page with no faces still has one cell.
        return faceCount + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < faceCount ? firstFace + position : -1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
            imageView.setPadding(padding, padding, padding, padding);
        }
        // Square cells once the grid knows its column width.
        int size = gridView.getColumnWidth();
        // Before the first layout pass getColumnWidth is not positive, so the cell wraps its
        // content until the grid is measured and rebinds it.
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                size > 0 ? size : AbsListView.LayoutParams.WRAP_CONTENT));
        int face = (Integer) getItem(position);
        if (face == -1) {
            imageView.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            imageView.setImageBitmap(FaceManager.getInstance().getFaceBitmap(face));
        }
        // Set on recycled views too, so a reused cell never keeps the face position of its
        // previous use.
        imageView.setTag(face);
        return imageView;
    }
}
