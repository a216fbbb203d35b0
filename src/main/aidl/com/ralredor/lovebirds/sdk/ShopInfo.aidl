package com.ralredor.lovebirds.sdk;

parcelable ShopInfo;
