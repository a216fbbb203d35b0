package com.ralredor.lovebirds.sdk;

parcelable ChatFriendInfo;
