package com.sohu.cyan.android.sdk.entity;

/**
 * Stand-in for the comment SDK's account, which no registry serves.
 */
public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
