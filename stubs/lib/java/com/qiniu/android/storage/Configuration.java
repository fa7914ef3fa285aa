/*
 * Stand-in for the Qiniu upload SDK's Configuration and its Builder: only the settings the app
 * sets. The zone and the timeouts are used; pieces (chunk size, threshold, recorder) are kept but
 * every file goes up in one form upload.
 */
package com.qiniu.android.storage;

import android.content.Context;

import com.qiniu.android.common.Zone;

public final class Configuration {

    public final Zone zone;
    public final int chunkSize;
    public final int putThreshold;
    public final int connectTimeout;
    public final int responseTimeout;

    private Configuration(Builder builder) {
        zone = builder.mZone;
        chunkSize = builder.mChunkSize;
        putThreshold = builder.mPutThreshold;
        connectTimeout = builder.mConnectTimeout;
        responseTimeout = builder.mResponseTimeout;
    }

    public static class Builder {
        private Zone mZone = Zone.zone0;
        private int mChunkSize = 256 * 1024;
        private int mPutThreshold = 512 * 1024;
        private int mConnectTimeout = 10;
        private int mResponseTimeout = 60;

        public Builder(Context context) {
        }

        public Builder chunkSize(int size) {
            mChunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            mPutThreshold = size;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            mConnectTimeout = seconds;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            mResponseTimeout = seconds;
            return this;
        }

        /** Records uploaded pieces to resume them; the stand-in sends whole files, so it is not kept. */
        public Builder recorder(Object recorder) {
            return this;
        }

        public Builder zone(Zone zone) {
            mZone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
