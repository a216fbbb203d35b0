package com.ralredor.lovebirds.sdk;

parcelable LiveRoomVideoInfo;
