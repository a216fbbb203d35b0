package com.ralredor.lovebirds.sdk;

parcelable DynamicSchemaDto;
