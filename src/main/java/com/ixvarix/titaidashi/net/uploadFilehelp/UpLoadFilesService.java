/*
 * Retrofit endpoint that posts a raw request body to a full URL supplied at call time.
 */
package com.ixvarix.titaidashi.net.uploadFilehelp;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 通用化多图片上传服务类
 */

public interface UpLoadFilesService {
    @POST
    Call<JsonObject> UploadImages(@Url() String url, @Body RequestBody file);
}
