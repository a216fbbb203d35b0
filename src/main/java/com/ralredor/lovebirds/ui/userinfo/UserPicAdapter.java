/*
 * Adapts a list of gallery photos for an adapter view, allowing at most 16 photos. Below 16, one
 * extra cell at the end shows an add icon. getView loads each photo through ImageManager and
 * reports every tap to an IntPairCallback with the position and whether the add cell or a photo
 * was tapped.
 */
package com.ralredor.lovebirds.ui.userinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.sdk.GalleryPhotoInfo;
import com.ralredor.lovebirds.ui.callback.IntPairCallback;
import com.ralredor.lovebirds.util.glide.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class UserPicAdapter extends BaseAdapter  {
    private List<GalleryPhotoInfo> pics = new ArrayList<>();
    private Context context;
    private IntPairCallback listener;

    public UserPicAdapter(Context context ,List<GalleryPhotoInfo> lis) {

        // The list passed in is assigned directly and replaces the empty initial list.
        this.pics = lis;
        this.context =context;
    }
    public void setListener(IntPairCallback listener){
        this.listener = listener;
    }
    @Override
    public int getCount() {
        //如果创建item有加号，就需要多加一个
        return pics.size()==16? pics.size():pics.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder =null;
        if(convertView == null) {
            // A new view gets a ViewHolder stored on its tag, and recycled views reuse it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userpic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {

            holder = (ViewHolder) convertView.getTag();
        }

        if (pics.size() == 16){
            ImageManager.getInstance().loadCropped(pics.get(position).uri,holder.itemUserPicIv);
        }else {
            // position == pics.size() is the trailing add cell, which shows the add drawable
            // rounded by CircleTransform.
            if (position==pics.size()){
                Glide.with(context).load(R.drawable.icon_bianjiziliao_img_add)
                        .transform(new CircleTransform(context,4))
                        .into(holder.itemUserPicIv);
            }else {
                ImageManager.getInstance().loadCropped(pics.get(position).uri,holder.itemUserPicIv);
            }
        }

        // A new listener is attached on each getView, capturing this position. Tapping the add
        // cell sends 1 and tapping a photo sends 2. At 16 photos no position equals the size, so
        // only 2 is sent. setListener must be called before any tap, because listener is used
        // without a null check.
        holder.itemUserPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1：点击添加按钮，2：点击已有图片
                if (position==pics.size()){
                    listener.onRange(position,1);
                }else {
                    listener.onRange(position,2);
                }
            }
        });
        return convertView;
    }



    static class ViewHolder {
     @Bind(R.id.itemUserPic_iv)
    ImageView itemUserPicIv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
