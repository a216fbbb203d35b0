/*
 * List adapter for the quick-phrase panel. The constructor parses oftenmsg.xml from assets into a
 * list of phrases. The list shows a fixed photo row first, followed by one text row per phrase.
 * Row 0 holds the take-photo and select-image buttons, both wired to the listener the caller
 * supplies; rows 1 and up show phrase position - 1.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.service.api.StoragePaths;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * OftenMsgWindow中显示经常语句的列表的适配器类
 */
public class OftenMsgAdapter extends BaseAdapter {
    private Context context;
    private OftenMsgAdapter.OftenMsgXmlHandler messageParser;
    /**
     * Built from the same folder and file name as the camera output path in OftenMsgWindow.
     */
    public final static String TAKE_PHOTO_PATH = StoragePaths.getMsgImageDir() + "take_photo";
    private View.OnClickListener clickListener;
    public OftenMsgAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        try {
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            messageParser = new OftenMsgAdapter.OftenMsgXmlHandler();
            InputStream inputStream = this.context.getAssets().open("oftenmsg.xml");
            // Parsing happens once, synchronously, while the adapter is built; getCount and
            // getView only read the parsed list afterwards.
            parser.parse(inputStream, messageParser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // One more than the phrase count to make room for the photo row, e.g. 5 phrases give 6
        // rows.
        return messageParser.getMessages().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Items are identified only by position; the click handler reads a row's text from its
        // view instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) { // 第一行，拍照或选择图片按钮
            view = LayoutInflater.from(context).inflate(R.layout.oftenmsg_photo, parent, false);
            RelativeLayout btnTakePhoto = (RelativeLayout) view.findViewById(R.id.take_photo);
            RelativeLayout btnSelectImage = (RelativeLayout) view.findViewById(R.id.select_image);

            btnTakePhoto.setOnClickListener(clickListener);
            btnSelectImage.setOnClickListener(clickListener);
        } else {
            // 经常语句项
            TextView itemView = new TextView(context);
            // Each call builds and styles a new TextView for the phrase.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);

            itemView.setTextColor(context.getResources().getColor(R.color.main_textColor_black33));
            itemView.setTextSize(15);
            itemView.setBackgroundResource(R.drawable.btn_bg_selector4);
            itemView.setGravity(Gravity.CENTER_VERTICAL);

            // Shifted by one because position 0 is the photo row.
            itemView.setText(messageParser.getMessages().get(position - 1));
            view = itemView;
        }
        return view;
    }

    /**
     * Collects the text inside each OftenMsg element. Every characters callback inside one element
     * adds its own entry, and text outside these elements is skipped because endElement clears the
     * tag.
     */
    class OftenMsgXmlHandler extends DefaultHandler {
        private List<String> messages;
        private String currentTag;

        @Override
        public void startDocument() {
            messages = new ArrayList<>();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if ("OftenMsg".equals(qName)) {
                currentTag = "OftenMsg";
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if ("OftenMsg".equals(qName)) {
                currentTag = null;
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            String content = new String(ch, start, length);
            if ("OftenMsg".equals(currentTag)) {

                messages.add(content);

            }
        }

        public List<String> getMessages() {
            return messages;
        }
    }
}
