package com.ralredor.lovebirds.sdk;

parcelable ServerInfo;
