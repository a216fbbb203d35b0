package com.ralredor.lovebirds.sdk;

parcelable CtrlInfo;
