/*
 * Stand-in for the Qiniu upload SDK's Zone: a zone names the host that form uploads go to. Here
 * zone0 is the stand-in server's upload route (stubs/hosts maps the host to 127.0.0.1).
 */
package com.qiniu.android.common;

public final class Zone {

    public static final Zone zone0 = new Zone("https://oaappapi.company.example/v1/uploadsdb");

    public final String upHost;

    private Zone(String upHost) {
        this.upHost = upHost;
    }
}
