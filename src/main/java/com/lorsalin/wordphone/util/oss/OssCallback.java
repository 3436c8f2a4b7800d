/*
 * Takes an untyped result, so each caller must cast it to whatever that request produces.
 */
package com.lorsalin.wordphone.util.oss;

/**
 * Receives the result of a bucket request, on the request's thread.
 */
public interface OssCallback {
    void onSuccess(Object result);
}
