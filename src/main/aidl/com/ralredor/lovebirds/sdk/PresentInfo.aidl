package com.ralredor.lovebirds.sdk;

parcelable PresentInfo;
