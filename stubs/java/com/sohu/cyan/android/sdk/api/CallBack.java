package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

/**
 * Stand-in for the comment SDK's callback, which no registry serves.
 */
public interface CallBack {
    void success();

    void error(CyanException e);
}
