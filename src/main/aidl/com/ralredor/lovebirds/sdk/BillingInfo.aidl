package com.ralredor.lovebirds.sdk;

parcelable BillingInfo;
