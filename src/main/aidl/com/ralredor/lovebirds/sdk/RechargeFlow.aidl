package com.ralredor.lovebirds.sdk;

parcelable RechargeFlow;
