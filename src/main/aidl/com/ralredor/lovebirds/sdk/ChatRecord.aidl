package com.ralredor.lovebirds.sdk;

parcelable ChatRecord;
