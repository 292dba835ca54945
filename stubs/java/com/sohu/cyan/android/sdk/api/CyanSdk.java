package com.sohu.cyan.android.sdk.api;

import android.content.Context;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

/**
 * Stand-in for the comment SDK's sign-in, which no registry serves and whose service can't be
 * reached here: it keeps the account it is given, or refuses one without an id or a nickname.
 */
public class CyanSdk {
    private static CyanSdk instance;
    private AccountInfo accountInfo;

    public static synchronized CyanSdk getInstance(Context context) {
        if (instance == null) {
            instance = new CyanSdk();
        }
        return instance;
    }

    public void setAccountInfo(AccountInfo account, CallBack callBack) {
        if (account.isv_refer_id == null || account.isv_refer_id.isEmpty()
                || account.nickname == null || account.nickname.isEmpty()) {
            callBack.error(new CyanException("账号信息不完整"));
            return;
        }
        accountInfo = account;
        callBack.success();
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }
}
