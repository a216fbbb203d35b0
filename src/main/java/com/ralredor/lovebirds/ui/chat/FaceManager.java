/*
 * Loads the chat faces from the assets folder face. init lists the image files in the folder's
 * order and parses face.xml into a map from file name to a marker string such as [face:xxxx]. A
 * face's position in that file list is the index used to get its bitmap, path or marker.
 * toFaceSpannable works the other way: it finds markers in plain text, finds their files by
 * reverse search of the same map, and replaces each marker with an ImageSpan. The single shared
 * instance is created lazily, and init must run before any other method.
 */
package com.ralredor.lovebirds.ui.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;

import com.ralredor.lovebirds.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FaceManager {
    /**
     * Creates the shared instance on the first call; it holds no data until init is called.
     */
    public static FaceManager getInstance() {
        if (instance == null) {
            instance = new FaceManager();
        }
        return instance;
    }

    /**
     * 初始化表情管理器
     *
     * @param context 用于读取assets的上下文
     */
    public void init(Context context) {
        // Kept for every later asset read in getFaceBitmap and appendFaceSpan.
        this.context = context;
        faceDirectory = "face";

        try {
            String[] files = context.getResources().getAssets().list(faceDirectory);
            faceNames = new ArrayList<>(Arrays.asList(files));
            int i = 0;
            while (i < faceNames.size() && !faceNames.get(i).equals("face.xml")) ++i;
            if (i < faceNames.size()) {
                faceNames.remove(i);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a listing failure faceNames stays unset and the map is never built.
            return;
        }

        try {
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            FaceXmlHandler handler = new FaceXmlHandler();
            InputStream inputStream = context.getAssets().open(faceDirectory + "/face.xml");
            parser.parse(inputStream, handler);
            // Keys are file names and values are marker strings, as stored by FaceXmlHandler.
            faceMap = handler.getFaceMap();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        bitmapCache = new HashMap<>();
    }

    /**
     * 获取表情名字列表
     *
     * @return 表情名字列表
     */
    public List<String> getFaceNames() {
        return faceNames;
    }

    /**
     * 获取指定位置的表情名
     *
     * @param position 表情位置
     * @return 表情名
     */
    public String getFaceName(int position) {
        String filename = faceNames.get(position);
        Logger.log("getFaceName:" + filename + " positon:" + position);
        // Returns the marker for the file at this position, or null when face.xml was not parsed;
        // a position outside the list throws.
        return faceMap == null ? null : faceMap.get(filename);
    }

    /**
     * 获取指定位置的表情图片
     *
     * @param position 表情的位置
     * @return 表情图片
     */
    public Bitmap getFaceBitmap(int position) {
        String filepath = getFacePath(position);
        Bitmap bitmap = null;
        // Decodes a new bitmap on every call and returns null if the asset cannot be opened.
        try (InputStream is = context.getAssets().open(filepath)) {
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取指定位置的表情路径
     *
     * @param position 表情位置
     * @return 表情路径， 如： face/100.png
     */
    public String getFacePath(int position) {
        return faceNames == null ? null : faceDirectory + "/" + faceNames.get(position);
    }

    /**
     * 通过表情名查找图片
     *
     * @param faceName 表情的名字
     * @return 表情路径， 如：face/62.gif
     */
    private String findFilePathByName(String faceName) {
        // Reverse lookup from marker to file name: a linear scan of the map that returns the first
        // matching entry.
        if (faceMap == null || !faceMap.containsValue(faceName)) {
            return null;
        }
        for (HashMap.Entry<String, String> set : faceMap.entrySet()) {
            if (set.getValue().equals(faceName)) {
                return faceDirectory + "/" + set.getKey();
            }
        }
        return null;
    }

    /**
     * 以字符串表示（如[face:xxxx]）的形式加入图片到可编辑Span
     *
     * @param builder 可编辑的span
     * @param faceStr 表情的标志字符串
     */
    private void appendFaceSpan(View v, SpannableStringBuilder builder, String faceStr) {
        // A marker with no matching file appends nothing, so it disappears from the built text.
        String facePath = findFilePathByName(faceStr);
        if (facePath != null) {
            SpannableString spannableString = new SpannableString(faceStr);
            try (InputStream is = context.getAssets().open(facePath)) {
                ImageSpan imageSpan = new ImageSpan(context, BitmapFactory.decodeStream(is));
                // If the image cannot be opened, the marker text is still appended, just without
                // an image.
                spannableString.setSpan(imageSpan, 0, faceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            builder.append(spannableString);
        }
    }

    /**
     * 替换字符串为图片并以此构建可编辑Span
     *
     * @param text 要替换的字符串
     * @return 可编辑的Span
     */
    public SpannableString toFaceSpannable(View v, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Matches '[face:' followed by exactly four characters and ']', so markers of any other
        // length stay as plain text.
        String regex = "\\[face:....\\]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        // Each pass appends the text before the match and then the face span, cuts the text to
        // what follows, and restarts the matcher on that remainder. For example, "a[face:0001]b"
        // yields "a", the image span, and then "b" from the final append.
        while (matcher.find()) {
            int s = matcher.start();
            int e = matcher.end();
            builder.append(text.substring(0, s));
            appendFaceSpan(v, builder, matcher.group());
            text = text.substring(e, text.length());
            matcher.reset(text);
        }
        builder.append(text);
        return new SpannableString(builder);
    }

    /**
     * Expects face elements whose first attribute is the marker and whose text is the file name;
     * each closing tag stores text to attribute in the map.
     */
    class FaceXmlHandler extends DefaultHandler {
        private HashMap<String, String> faceMap;
        private String currentElement;
        private String currentKey;
        private String currentValue;

        @Override
        public void startDocument() {
            faceMap = new HashMap<>();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if ("face".equals(qName)) {
                currentElement = "face";
                currentValue = attributes.getValue(0);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if ("face".equals(qName)) {
                faceMap.put(currentKey, currentValue);
                // Clearing the element name stops whitespace between elements from overwriting
                // currentKey.
                currentElement = null;
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            String content = new String(ch, start, length);
            if ("face".equals(currentElement)) {
                currentKey = content;
            }
        }

        public HashMap<String, String> getFaceMap() {
            return faceMap;
        }
    }

    private static FaceManager instance = null;
    private List<String> faceNames;
    private String faceDirectory;
    private Context context;
    private HashMap<String, Object> bitmapCache;
    private HashMap<String, String> faceMap;
}
