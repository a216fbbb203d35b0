package com.ralredor.lovebirds.sdk;

parcelable BannerInfo;
