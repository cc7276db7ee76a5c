/*
 * Plain field holder describing one app update that is offered for download.
 */
package com.hy.coupon.zkf;

final class UpdateInfo {
    String version;
    String path;
    String name;
    String url;
    int versionCode;
    String md5;
    String description;
}
