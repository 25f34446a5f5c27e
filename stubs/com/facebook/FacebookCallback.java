// Stand-in for the Facebook SDK's FacebookCallback (Facebook SDK not rebuilt): the end of a Facebook operation.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
