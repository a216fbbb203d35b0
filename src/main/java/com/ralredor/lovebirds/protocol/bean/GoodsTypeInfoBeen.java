/*
 * Read-only group of product specifications under the topiclist key, each nested entry holding its
 * values as strings.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 商品规格组
 */
public class GoodsTypeInfoBeen {
    private List<ProductSpecModel> topiclist;

    public List<ProductSpecModel> getTopiclist() {
        return topiclist;
    }

    /**
     * Prices and counts stay strings here, so they must be parsed before any arithmetic.
     */
    public static class ProductSpecModel {
        private String name;
        private String spec_id;
        private String real_price;
        private String num;

        public String getName() {
            return name;
        }

        public String getSpec_id() {
            return spec_id;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getNum() {
            return num;
        }
    }
}
