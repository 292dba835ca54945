package com.nordavex.myheartcommunity.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The SMS gateway: sends smsText to smsMob and answers with a numeric code.
 */
public interface MyphoneApi {
    @GET("/")
    Call<String> myphoneAPI(@Query("Uid") String uid, @Query("Key") String key,
                            @Query("smsMob") String smsMob, @Query("smsText") String smsText);
}
