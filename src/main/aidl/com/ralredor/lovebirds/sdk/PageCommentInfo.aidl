package com.ralredor.lovebirds.sdk;

parcelable PageCommentInfo;
