/*
 * Backs the video grid with one thumbnail image per LiveRoomVideoInfo, reusing recycled item views
 * through a holder kept in each view's tag. getView derives the thumbnail URL from the video's URL
 * via Logger.getVideoThumbUrl and hands the loading to ImageManager. The list is held by
 * reference, so its owner edits it and then calls notifyDataSetChanged.
 */
package com.ralredor.lovebirds.ui.liveroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.LiveRoomVideoInfo;
import com.ralredor.lovebirds.util.Logger;

import java.util.List;

public class VideoThumbAdapter extends BaseAdapter {

    private List<LiveRoomVideoInfo> videos;

    public VideoThumbAdapter(List<LiveRoomVideoInfo> data) {
        videos = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return null == videos ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the video, so a caller of getItem receives an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomVideoInfo videoInfo = videos.get(position);
        VideoThumbHolder holder;

        if(null == convertView){
            // Inflated with the application context and no parent; the holder is created once per
            // new view.
            convertView = View.inflate(LBAppliction.appContext, R.layout.item_liveroom_video,null);
            holder = new VideoThumbHolder(convertView);
        }else{
            holder = (VideoThumbHolder)convertView.getTag();
        }

        ImageManager.getInstance().loadOriginal(Logger.getVideoThumbUrl(videoInfo.videoUrl),holder.thumbnail);

        // The tag is set on every call, including for recycled views, so the holder always stays
        // attached to its view.
        convertView.setTag(holder);

        return convertView;
    }

    /**
     * Only keeps the ImageView reference. The RecyclerView.ViewHolder base is not used by this
     * BaseAdapter beyond holding itemView.
     */
    public class VideoThumbHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public VideoThumbHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView)itemView.findViewById(R.id.liveroom_video_img_iv);
        }
    }
}
