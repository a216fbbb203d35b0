package com.ralredor.lovebirds.sdk;

parcelable ConsumeInfo;
