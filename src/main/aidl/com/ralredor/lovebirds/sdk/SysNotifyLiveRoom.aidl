package com.ralredor.lovebirds.sdk;

parcelable SysNotifyLiveRoom;
