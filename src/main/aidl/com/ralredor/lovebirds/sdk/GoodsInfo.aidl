package com.ralredor.lovebirds.sdk;

parcelable GoodsInfo;
