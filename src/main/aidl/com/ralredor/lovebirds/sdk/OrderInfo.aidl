package com.ralredor.lovebirds.sdk;

parcelable OrderInfo;
