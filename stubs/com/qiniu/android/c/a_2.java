/*
 * Stand-in for the Qiniu upload SDK's configuration (obfuscated name a_2) and its builder a_3:
 * connect timeout a(int) and response timeout b(int) in seconds, zone a(b_2), build a().
 */
package com.qiniu.android.c;

import com.qiniu.android.a.b_2;

public class a_2 {

    final int connectTimeout;
    final int responseTimeout;

    private a_2(a_3 builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class a_3 {

        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public a_3 a(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public a_3 b(int responseTimeout) {
            this.responseTimeout = responseTimeout;
            return this;
        }

        /** There is one zone (see b_2), so nothing is kept. */
        public a_3 a(b_2 zone) {
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
