/*
 * Feeds a RecyclerView a list of messages, one text row each, and reports the position of a tapped
 * row to an IntCallback. onCreateViewHolder and onBindViewHolder only forward to the typed
 * helpers, which build and fill SayHelloViewHolder.
 */
package com.ralredor.lovebirds.ui.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.protocol.bean.CommunicateBean;
import com.ralredor.lovebirds.ui.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

public class SayHelloAdapter extends RecyclerView.Adapter{
    private List<CommunicateBean> messages=new ArrayList<>();
    private IntCallback listener;

    /**
     * Replaces the whole list with the caller's list itself, not a copy, and redraws every row.
     */
    public void setMessages(List<CommunicateBean> messages){
        this.messages = messages;
        notifyDataSetChanged();
    }


    public void setListener(IntCallback listener){
        this.listener = listener;
    }
    //这里返回建立的新的ViewHolder
    public SayHelloViewHolder createSayHelloViewHolder(ViewGroup parent,int viewType){
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sayhello_tv,null);
        return new SayHelloViewHolder(view);
    }
    /**
     * The click listener captures the position at bind time; it is set again on each bind so that
     * a reused row reports its current position.
     */
    public void bindViewHolder(SayHelloViewHolder holder,final int position){
        holder.messageView.setText(messages.get(position).getMessage());
        holder.messageView.setOnClickListener(new View.OnClickListener() {//item点击
            @Override
            public void onClick(View view) {
                listener.onIndex(position);
            }
        });
    }
    /**
     * The cast holds because onCreateViewHolder only ever creates SayHelloViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //这里调用上面写好的bindViewholder
        bindViewHolder((SayHelloViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSayHelloViewHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Caches the row's text view so that binding does not search the layout each time.
     */
    class SayHelloViewHolder extends RecyclerView.ViewHolder{
        private TextView messageView;
        public SayHelloViewHolder(View view) {
            super(view);
            messageView = (TextView) view.findViewById(R.id.itemSayHello_tv);
        }
    }
}
