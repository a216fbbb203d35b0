package com.ralredor.lovebirds.sdk;

parcelable DynamicDto;
