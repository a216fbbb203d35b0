package com.ralredor.lovebirds.sdk;

parcelable VedioLiveInfo;
