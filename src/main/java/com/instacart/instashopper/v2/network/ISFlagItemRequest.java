/*
 * Sends a flag-item request as a multipart upload: the constructor keeps the parameter map and
 * indexes the given images by key, and executeV2 turns each image into a file part and the
 * parameters into request bodies for the endpoint's flagItemMultipart call.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.image.ISImageFileData;
import com.instacart.instashopper.v2.util.ISOkHttpUtil;
import com.instacart.library.network.ILEmptyNetworkResponse;
import com.instacart.library.network.ILNetworkServer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class ISFlagItemRequest extends ISAbstractNetworkRequest<ISRetrofitEndpoint, ILEmptyNetworkResponse> {
    private final Map<String, Object> mParams;
    private final Map<String, File> mFiles = new HashMap<>();

    public ISFlagItemRequest(ILNetworkServer server, Map<String, Object> params, List<ISImageFileData> images) {
        super(server);
        mParams = params;

        // A null image list is allowed and yields no file parts; if two images share a key, the
        // later one replaces the earlier in the map.
        if (images != null) {
            for (ISImageFileData image : images) {
                mFiles.put(image.key, image.file);
            }
        }
    }

    @Override
    public Call<ILEmptyNetworkResponse> executeV2(ISRetrofitEndpoint endpoint) {
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        // Parts are rebuilt on every executeV2 call, in HashMap iteration order, which need not
        // match the order of the images list.
        for (String key : mFiles.keySet()) {
            fileParts.add(ISOkHttpUtil.newImagePart(new ISImageFileData(mFiles.get(key), key)));
        }

        return endpoint.flagItemMultipart(ISOkHttpUtil.newRequestBodyMapSafe(mParams), fileParts);
    }
}
