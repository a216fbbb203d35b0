package com.ralredor.lovebirds.sdk;

parcelable RecharAccount;
