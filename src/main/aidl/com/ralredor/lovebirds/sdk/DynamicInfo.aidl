package com.ralredor.lovebirds.sdk;

parcelable DynamicInfo;
