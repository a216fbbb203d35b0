package com.ralredor.lovebirds.sdk;

parcelable ContributionInfo;
