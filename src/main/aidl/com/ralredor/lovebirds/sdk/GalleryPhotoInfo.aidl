package com.ralredor.lovebirds.sdk;

parcelable GalleryPhotoInfo;
