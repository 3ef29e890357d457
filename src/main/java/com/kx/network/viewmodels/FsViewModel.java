/*
 * Uploads files to the server as multipart requests that carry the file plus a target path and the
 * cached uuid as text parts. Both methods call blockingFirst, so they hold the calling thread
 * until the response arrives.
 */
package com.kx.network.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.kx.common.cache.Cache;
import com.kx.network.api.Api;
import com.kx.network.api.BaseResponse;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FsViewModel extends BaseViewModel {

    public MutableLiveData<String> mUploadResult = new MutableLiveData<>();


    public LiveData<String> getUploadResult(){
        return mUploadResult;
    }

    /**
     * Sends the file under the path "tencent" and ignores both the response and any exception, so
     * the caller learns nothing of the outcome.
     */
    public void logger(File file) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part parts = MultipartBody.Part.createFormData("file", file.getName(), body);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("path", RequestBody.create(MediaType.parse("text/plain"), "tencent"));
            map.put("uuid", RequestBody.create(MediaType.parse("text/plain"), Cache.uuid()));
            Api.call().logger(map, parts).blockingFirst();

        } catch (Exception e) {

        }
    }

    /**
     * Returns the server's data string on success, and "" on a rejected response or any exception,
     * so an empty result is how callers detect failure.
     */
    public String upload(File file) {
        try {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part parts = MultipartBody.Part.createFormData("file", file.getName(), body);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("path", RequestBody.create(MediaType.parse("text/plain"), "temp"));
            map.put("uuid", RequestBody.create(MediaType.parse("text/plain"), Cache.uuid()));
            // The path part "temp" is the only difference from logger() in the request.
            BaseResponse<String> response = Api.call().upload(map, parts).blockingFirst();
            if (response.success()) {
                return response.data;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

}
