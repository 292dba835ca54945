package com.nordavex.myheartcommunity.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The feed server's topic list: page p of list id, as a JSON string (see TitlistBean).
 */
public interface TitlistApi {
    @GET("api/titlist")
    Call<String> mTitlistAPI(@Query("id") int id, @Query("p") int p);
}
