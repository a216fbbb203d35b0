package com.ralredor.lovebirds.sdk;

parcelable FlowerInfo;
