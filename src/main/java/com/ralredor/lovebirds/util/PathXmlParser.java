/*
 * A SAX handler that collects every item element into two lists kept in step. startDocument resets
 * both lists, so each parse replaces the previous results. The path attribute goes to paths and
 * every other attribute to that item's map. getInstance hands out one shared instance and ignores
 * its context, so its lists reflect whichever parse ran last.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 解析玩法/礼物目录的 xml：每个 &lt;item path="图标文件" playname="名称" gold="价格"/&gt;
 * 给出一项，gold 可省略。items 与 paths 按同一位置对应
 */
public class PathXmlParser extends DefaultHandler {
    private static PathXmlParser instance;

    private List<HashMap<String, String>> items = new ArrayList<>();
    private List<String> paths = new ArrayList<>();

    public static synchronized PathXmlParser getInstance(Context context) {
        if (instance == null) {
            instance = new PathXmlParser();
        }
        return instance;
    }

    @Override
    public void startDocument() {
        items = new ArrayList<>();
        paths = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Any element other than item, including the root, is ignored and adds nothing to either
        // list.
        if (!"item".equals(qName)) {
            return;
        }
        HashMap<String, String> item = new HashMap<>();
        for (int i = 0; i < attributes.getLength(); i++) {
            if ("path".equals(attributes.getQName(i))) {
                // An item without a path attribute still adds a map but no path, and the same
                // position in the two lists then no longer refers to the same item.
                paths.add(attributes.getValue(i));
            } else {
                item.put(attributes.getQName(i), attributes.getValue(i));
            }
        }
        items.add(item);
    }

    public List<HashMap<String, String>> getItems() {
        return items;
    }

    public List<String> getPaths() {
        return paths;
    }
}
