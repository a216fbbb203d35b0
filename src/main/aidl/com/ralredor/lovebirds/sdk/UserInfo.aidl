package com.ralredor.lovebirds.sdk;

parcelable UserInfo;
