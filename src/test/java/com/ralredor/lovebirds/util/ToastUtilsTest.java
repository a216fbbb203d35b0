package com.ralredor.lovebirds.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralredor.lovebirds.ui.chat.ChatOption;

import org.junit.Test;

/**
 * 聊天消息里的链接识别（ChatMessageAdapter 据此把链接变成可点）。
 */
public class ToastUtilsTest {

    @Test
    public void findsTheLinkAndItsSpanAndAddsAMissingScheme() {
        ChatOption plain = ToastUtils.findLinks("你好，今天见面吗");
        assertFalse(plain.selected);

        String text = "看这个www.example.com/a?b=1好吗";
        ChatOption www = ToastUtils.findLinks(text);
        assertTrue(www.selected);
        assertEquals("http://www.example.com/a?b=1", www.text);
        // type and count are the start and end offsets of the link in the input: after the
        // three-character prefix they are 3 and 24.
        assertEquals("www.example.com/a?b=1", text.substring(www.type, www.count));

        assertEquals("https://shop.example.cn/x", ToastUtils.findLinks("去 https://shop.example.cn/x 买").text);
    }
}
