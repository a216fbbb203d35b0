/*
 * Grid adapter for play items read from assets. setImageDir parses dir/dir.xml with the shared
 * PathXmlParser into item maps and icon file names. Each grid cell shows the item's name, its
 * rounded icon from the same folder and, when present, a gold price. setImageDir must run before
 * the grid asks for a count, because getCount reads the parsed list.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;
import com.ralredor.lovebirds.image.ImageManager;
import com.ralredor.lovebirds.util.Logger;
import com.ralredor.lovebirds.util.PathXmlParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PlayGridAdapter extends BaseAdapter {
    private List<String> iconNames;
    /**
     * Parallel to iconNames by position; each map supplies the keys playname and gold.
     */
    public List<HashMap<String, String>> items;
    private String imageDir;
    private Context context;
    private PathXmlParser xmlHandler;

    /**
     * Caches a cell's views in its tag so that recycled cells skip the view lookups.
     */
    static class PlayGridViewHolder {
        public RelativeLayout itemLayout;
        ImageView icon;
        TextView nameText;
        public TextView goldText;

    }

    public PlayGridAdapter(Context context) {
        this.context = context;
    }

    public void setImageDir(String dir) {
        long start = System.currentTimeMillis();
        imageDir = dir + "/";
        long xmlStart = System.currentTimeMillis();
        Logger.log("find xml costs : " + (xmlStart - start));
        try {
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            // The parser comes from PathXmlParser.getInstance, and items and paths are read back
            // from that same instance after parsing.
            xmlHandler = PathXmlParser.getInstance(LBAppliction.appContext);
            // For a dir of "gift" this opens gift/gift.xml: imageDir already ends in a slash, and
            // dir is appended again as the file name.
            InputStream inputStream = context.getAssets().open(imageDir + dir + ".xml");
            parser.parse(inputStream, xmlHandler);
            items = xmlHandler.getItems();
            iconNames = xmlHandler.getPaths();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long xmlEnd = System.currentTimeMillis();
        Logger.log("setImageDir costs : " + (xmlEnd - start));
    }

    @Override
    public int getCount() {
        return iconNames.size();
    }

    @Override
    public Object getItem(int position) {
        return iconNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Returns no view while no XML has been parsed.
        if (iconNames == null) {
            return null;
        }

        PlayGridViewHolder holder;
        if (convertView == null) {
            RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.playtab_griditem, parent, false);
            holder = new PlayGridViewHolder();

            holder.itemLayout = (RelativeLayout) itemLayout.findViewById(R.id.playtab_griditem);
            holder.icon = (ImageView) itemLayout.findViewById(R.id.playtab_itemimg);
            holder.nameText = (TextView) itemLayout.findViewById(R.id.playtab_itemtext);
            holder.goldText = (TextView) itemLayout.findViewById(R.id.playtab_moneytext);

            itemLayout.setTag(holder);
            convertView = itemLayout;

        } else {
            holder = (PlayGridViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).get("playname"));
        // Icon paths are relative to the XML's folder, e.g. gift/ followed by the file name.
        String iconPath = imageDir + iconNames.get(position);
        ImageManager.getInstance().loadAssetRounded(iconPath, holder.icon);
        // Items with a gold value show the price with the money suffix and switch the cell
        // background; other items hide the price text.
        if (items.get(position).get("gold") != null) {
            holder.goldText.setVisibility(View.VISIBLE);
            holder.goldText.setText(items.get(position).get("gold") + context.getString(R.string.money));
            holder.itemLayout.setBackgroundResource(R.drawable.gift_divide_noselect);
        } else {
            holder.goldText.setVisibility(View.GONE);
        }
        Logger.log("play icon adapter : " + position);

        return convertView;
    }
}
