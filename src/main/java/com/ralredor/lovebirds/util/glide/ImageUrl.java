/*
 * Gives Glide a cache key made of the address up to its first '?', so addresses that differ only
 * in their query share one cache entry.
 */
package com.ralredor.lovebirds.util.glide;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Image address whose cache key leaves out the query, so the same image under another query
 * (a new signature or token) is taken from the cache.
 */
public class ImageUrl extends GlideUrl {

    public ImageUrl(String url) {
        super(url);
    }

    @Override
    public String getCacheKey() {
        String url = toStringUrl();
        int query = url.indexOf('?');
        // Example: "a/b.jpg?t=1" and "a/b.jpg?t=2" both key to "a/b.jpg"; an address without '?'
        // keys to itself.
        return query < 0 ? url : url.substring(0, query);
    }
}
