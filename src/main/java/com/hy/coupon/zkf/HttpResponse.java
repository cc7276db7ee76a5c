/*
 * Holds one response's status code and raw body bytes, and decodes the body to text lazily on
 * request.
 */
package com.hy.coupon.zkf;

import java.io.UnsupportedEncodingException;

public final class HttpResponse {
    byte[] body;
    private String text;
    private String charset = "UTF-8";
    /**
     * Starts at 400, so a response that was never filled in fails every caller's 200 check.
     */
    int statusCode = 400;

    public final String getText() {
        // The text is decoded once and cached. A null body gives null.
        if (text == null && body != null) {
            try {
                text = new String(body, charset);
            } catch (UnsupportedEncodingException ex) {
                text = new String(body);
            }
        }
        return text;
    }
}
