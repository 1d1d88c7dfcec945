package com.zalnonix.http.upload;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import com.zalnonix.http.callback.TransferListener;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {
	private final RequestBody delegate; //委托
	private final TransferListener listener;

	public ProgressRequestBody(RequestBody requestBody, TransferListener listener) {
		this.delegate = requestBody;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public long contentLength() throws IOException {
		return delegate.contentLength();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// Made from this call's sink, so a body written again (a retry) goes to the new sink and
		// counts its bytes from 0.
		//2.wrapSink(sink)返回的是ForwardingSink，每次写入，会更新完成的进度
		BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));//1.用来缓冲写入的数据

		delegate.writeTo(bufferedSink);
		//3.将缓冲区中的数据全部写出
		bufferedSink.flush();
	}

	private Sink wrapSink(Sink sink) {
		return new ForwardingSink(sink) {
			long totalBytes = 0;
			long bytesWritten = 0;

			@Override
			public void write(Buffer source, long byteCount) throws IOException {
				// delegate to the wrapped sink
				super.write(source, byteCount);
				// The length is read lazily on the first write. An unknown length of -1 is
				// nonzero, so it is never reread.
				if (totalBytes == 0) {
					totalBytes = contentLength();
				}
				// update the number of bytes written so far
				bytesWritten += byteCount;
				listener.transferred(bytesWritten, totalBytes);
			}
		};
	}
}
