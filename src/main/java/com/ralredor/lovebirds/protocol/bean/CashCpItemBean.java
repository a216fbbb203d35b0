/*
 * One page of vouchers: the list holds this page's entries and totalNumber the overall count,
 * which can exceed the list size when more pages remain.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 代金券一页
 */
public class CashCpItemBean {
    private List<ListBean> list;
    private int totalNumber;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    /**
     * Begin and end times stay strings exactly as received; nothing here parses or checks them.
     */
    public static class ListBean {
        private int id;
        private int faceValue;
        private String beginTime;
        private String endTime;

        public int getId() {
            return id;
        }

        public int getFaceValue() {
            return faceValue;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
