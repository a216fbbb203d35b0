package com.ralredor.lovebirds.sdk;

parcelable InteractService;
