/*
 * Uploads one file plus string form fields as a multipart POST through HttpClient and returns the
 * response body text. Bytes sent are reported to the listener through ProgressRequestBody. Each
 * call is tagged with the request id joined to the file path's hash code, and cancel passes the
 * same tag to HttpClient. A null response is treated as cancellation and a non-success status as
 * failure; both surface as IOException.
 */
package com.zalnonix.http.upload;

import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.zalnonix.http.core.client.HttpClient;
import com.zalnonix.http.core.client.upload.UploadRequest;
import com.zalnonix.http.callback.TransferListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class OkHttpUploader extends Uploader {
	@Override
	public String upload(UploadRequest request, TransferListener listener) throws IOException {
		File uploadfile = new File(request.getUploadFilePath());
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();//multi-part
		multipartBuilder.setType(MultipartBody.FORM);

		Map<String, String> formParamMap = request.getFormParamMap();
		if (formParamMap != null && !formParamMap.isEmpty()) {
			for (Map.Entry<String, String> entry : formParamMap.entrySet()) {
				multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
			}
		}

		String mimeType = request.getMimeType();
		if (TextUtils.isEmpty(mimeType)) {
			mimeType = "";
		}
		// The file part is always named "file", with the file's own name as the filename.
		multipartBuilder.addPart(
				Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + uploadfile.getName() + "\""), RequestBody.create(MediaType.parse(mimeType), uploadfile));
		MultipartBody requestBodyMultiPart = multipartBuilder.build();

		ProgressRequestBody progressBody = new ProgressRequestBody(requestBodyMultiPart, listener);

		Request httpRequest = new Request.Builder().tag(getTaskTag(request)).url(request.getUrl()).header("Content-Type", mimeType).post(progressBody).build();

		Response res = HttpClient.execute(httpRequest);

		if (res == null) {
			throw new IOException("Cancelled");
		} else if (!res.isSuccessful()) {
			// Closes the body before throwing, so the failed response does not keep its
			// connection; the response's string form becomes the error message.
			res.body().close();
			throw new IOException(res.toString());
		}
		return res.body().string();
	}

	@Override
	public void cancel(UploadRequest uploadRequest) {
		HttpClient.cancelRequest(getTaskTag(uploadRequest));
	}

	private String getTaskTag(UploadRequest uploadRequest) {
		// String concatenation, so an id "a7" with a path hash of 123 gives the tag "a7123";
		// upload and cancel must build it the same way to match.
		return uploadRequest.getId() + uploadRequest.getUploadFilePath().hashCode();
	}
}
