/*
 * A Retrofit interface with two calls. createTask posts a map as the request body to tasks and
 * emits the parsed response through a Flowable. addAttachment posts one multipart part to
 * tasks/{id}/attachments and signals only completion or error. Each call takes the full
 * Authorization header value from its caller.
 */
package com.instacart.instashopper.v2.network;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ISAsanaServerEndpoint {

    @POST("tasks")
    Flowable<ISCreateAsanaTaskResponse> createTask(@Header("Authorization") String authorization, @Body Map<String, Object> request);

    /**
     * Retrofit substitutes the id into the {id} path segment and URL-encodes it.
     */
    @Multipart
    @POST("tasks/{id}/attachments")
    Completable addAttachment(@Header("Authorization") String authorization, @Path("id") String id, @Part MultipartBody.Part part);
}
