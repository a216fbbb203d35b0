/*
 * Plain mutable holder for one chat option: its type, count, text and selected state.
 */
package com.ralredor.lovebirds.ui.chat;

public class ChatOption {
    public int type;
    public int count;
    public String text;
    public boolean selected;
}
