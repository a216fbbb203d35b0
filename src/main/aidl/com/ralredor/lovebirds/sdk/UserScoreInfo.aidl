package com.ralredor.lovebirds.sdk;

parcelable UserScoreInfo;
