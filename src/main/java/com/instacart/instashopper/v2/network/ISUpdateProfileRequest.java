/*
 * Request that updates the shopper profile as a multipart upload of text fields from a map plus
 * any number of image files. The map is copied into a new HashMap at construction, so later
 * changes by the caller do not reach the request, while the image list is held as given.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.image.ISImageFileData;
import com.instacart.instashopper.v2.util.ISOkHttpUtil;
import com.instacart.library.network.ILNetworkServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ISUpdateProfileRequest
		extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ISUpdateProfileResponse> {

	private final Map<String, Object> mBody;
	private final List<ISImageFileData> mImageFiles;

	public ISUpdateProfileRequest(ILNetworkServer server,
								  Map<String, Object> body,
								  List<ISImageFileData> imageFileData) {
		super(server);

		mBody = new HashMap<>(body);
		mImageFiles = imageFileData;
	}

	@Override
	public Call<ISUpdateProfileResponse> executeV2(ISRetrofitEndpoint api) {
		List<MultipartBody.Part> files = new ArrayList<>();
		// Each image becomes one multipart file part; an empty list sends none, and a null list
		// throws NullPointerException here.
		for (ISImageFileData file : mImageFiles) {
			files.add(ISOkHttpUtil.newImagePart(file));
		}

		Map<String, RequestBody> requestBodyMap = new HashMap<>();
		for (String key : mBody.keySet()) {
			// Every value is sent as its toString() text, so an Integer 5 becomes "5"; a null
			// value throws NullPointerException.
			requestBodyMap.put(key, ISOkHttpUtil.newStringRequestBody(mBody.get(key).toString()));
		}

		return api.updateProfile(requestBodyMap, files);
	}
}
