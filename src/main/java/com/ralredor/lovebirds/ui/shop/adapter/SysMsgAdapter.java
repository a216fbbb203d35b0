/*
 * Fills each system-message row with a label chosen by sender, the message text with its wrapper
 * quotes stripped, the formatted time and a detail link. Rows reuse a holder kept in the view tag,
 * and only the last row shows the bottom view.
 */
package com.ralredor.lovebirds.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.sdk.ChatRecord;
import com.ralredor.lovebirds.service.cache.UserManager;
import com.ralredor.lovebirds.ui.callback.IntCallback;

import java.text.DateFormat;
import java.util.List;

/**
 * Lists system message records. getView reads context, messages, dateFormat and listener, which
 * the constructor assigns.
 */
public class SysMsgAdapter extends BaseAdapter {
    private Context context;
    private IntCallback listener;
    private List<ChatRecord> messages;
    private DateFormat dateFormat;

    public SysMsgAdapter(Context context, List<ChatRecord> messages, DateFormat dateFormat, IntCallback listener) {
        this.context = context;
        this.messages = messages;
        this.dateFormat = dateFormat;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows; once rows exist, getItem and getView index
        // into the list.
        if (messages==null||messages.size()==0){
            return 0;
        }else {
            return messages.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SysMsgViewHolder sysMsgViewHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_sysmsg,null);
            sysMsgViewHolder=new SysMsgViewHolder(convertView);
            convertView.setTag(sysMsgViewHolder);
        }else {
            sysMsgViewHolder= (SysMsgViewHolder) convertView.getTag();
        }
        // The sender id picks the label: the service-account check runs first, then the
        // normal-account check, and anything else gets the unknown label.
        if (UserManager.isServiceAccount(messages.get(position).fromID)){//系统通知
            sysMsgViewHolder.sysMsgTypeTv.setText("系统通知");
        }else if (UserManager.isNormalAccount(messages.get(position).fromID)){//活动通知
            sysMsgViewHolder.sysMsgTypeTv.setText("活动通知");

        }else {
            sysMsgViewHolder.sysMsgTypeTv.setText("未知通知");
        }
        // Removes the txt:" prefix and then every remaining double quote; for example, txt:"hi"
        // becomes hi. Quotes inside the text are removed too.
        String content=messages.get(position).content.replace("txt:\"","").replace("\"","");
        sysMsgViewHolder.sysMsgContentTv.setText(content);
        sysMsgViewHolder.sysMsgDataTv.setText(dateFormat.format(messages.get(position).time));
        // Only the final row shows mBottomView: with 5 messages, position 4 is VISIBLE and
        // positions 0 to 3 are GONE. Both states must be set because rows are reused.
        sysMsgViewHolder.mBottomView.setVisibility(position==messages.size()-1? View.VISIBLE:View.GONE);
        // A new listener is set on each bind, so a reused row reports its current position to the
        // listener.
        sysMsgViewHolder.sysMsgCheckDetialTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onIndex(position);
            }
        });
        return convertView;
    }
    static class SysMsgViewHolder {
        @Bind(R.id.sysMsgData_tv)
        TextView sysMsgDataTv;
        @Bind(R.id.sysMsgType_tv)
        TextView sysMsgTypeTv;
        @Bind(R.id.sysMsgCheckDetial_tv)
        TextView sysMsgCheckDetialTv;
        @Bind(R.id.sysMsgContent_tv)
        TextView sysMsgContentTv;
        @Bind(R.id.bottomView)
        View mBottomView;
        SysMsgViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
