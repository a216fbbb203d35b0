/*
 * Read-only prize table in which each nested entry is one prize.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 抽奖奖品配置：type 1 为代金券，chance 为中奖概率（小数）
 */
public class PrizeConfigBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private int type;
        private String prizeName;
        /**
         * A decimal kept as a string, e.g. "0.25", which must be parsed into a number before odds
         * can be compared.
         */
        private String chance;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public String getChance() {
            return chance;
        }
    }
}
