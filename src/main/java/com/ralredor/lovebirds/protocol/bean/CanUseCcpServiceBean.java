/*
 * One page of providers who accept vouchers, held as a list of nested entries, each giving one
 * provider's profile, price, duration and update time. Everything is read-only.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 可用代金券的服务者一页
 */
public class CanUseCcpServiceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so instances exist without an outer object; each entry is one provider, and
     * every getter returns its field unchanged.
     */
    public static class ListBean {
        private long userId;
        private String nickName;
        private int gender;
        private int age;
        private String portraitUrl;
        private String introduceUrl;
        private double price;
        private int duration;
        private long updateTime;

        public long getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getIntroduceUrl() {
            return introduceUrl;
        }

        public double getPrice() {
            return price;
        }

        public int getDuration() {
            return duration;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
