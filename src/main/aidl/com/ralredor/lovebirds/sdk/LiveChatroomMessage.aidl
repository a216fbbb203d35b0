package com.ralredor.lovebirds.sdk;

parcelable LiveChatroomMessage;
