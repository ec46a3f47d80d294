/*
 * Builds OkHttp request bodies and multipart parts for uploads: image files with a media type,
 * plain-text and JSON string bodies, and a map of text bodies for multipart form fields. Every
 * body is made with RequestBody.create, using a media type parsed from one of the MIME constants
 * or from the caller's string.
 */
package com.instacart.instashopper.v2.util;

import com.instacart.instashopper.v2.image.ISImageFileData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ISOkHttpUtil {
  public static final String MIME_TYPE_JSON = "application/json";
  public static final String MIME_TYPE_PHOTO = "image/jpeg";
  public static final String MIME_TYPE_TEXT = "text/plain";
  public static final String MIME_TYPE_VIDEO = "video/mp4";

  private ISOkHttpUtil() {
  }

  public static MultipartBody.Part newImagePart(final ISImageFileData fileData) {
    return newImagePart(fileData, MIME_TYPE_PHOTO);
  }

  public static MultipartBody.Part newImagePart(final ISImageFileData fileData, final String mimeType) {
    RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), fileData.file);
    // The form field name comes from fileData.key, and the filename sent is the file's own name.
    return MultipartBody.Part.createFormData(fileData.key, fileData.file.getName(), requestFile);
  }

  public static RequestBody newStringRequestBody(final String value) {
    return RequestBody.create(MediaType.parse(MIME_TYPE_TEXT), value);
  }

  public static RequestBody newStringRequestBodyUnsafe(final Object object) {
    // Any object is sent as its toString() text with type text/plain; a null object throws
    // NullPointerException.
    return newStringRequestBody(object.toString());
  }

  public static RequestBody newJsonRequestBody(final String json) {
    return RequestBody.create(MediaType.parse(MIME_TYPE_JSON), json);
  }

  public static Map<String, RequestBody> newRequestBodyMapSafe(final Map<String, Object> data) {
    final Map<String, RequestBody> output = new HashMap<>();
    for (String key : data.keySet()) {
      final Object value = data.get(key);
      // Null values are skipped, so {"a": 1, "b": null} yields only "a" with body "1". An empty
      // map yields an empty map.
      if (value != null) {
        output.put(key, newStringRequestBodyUnsafe(value));
      }
    }
    return output;
  }
}
