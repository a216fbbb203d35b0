package com.ralredor.lovebirds.sdk;

parcelable LinkInfo;
