/*
 * Generic holder for a server JSON reply, mapping the code, status, msg and data keys onto fields
 * through JsonField. JsonResponseParser fills it with fastjson using the raw Result class, so data
 * is untyped there.
 */
package com.zalnonix.http.model;

import com.zalnonix.http.JsonField;

/**
 * @describe 解析服务端返回的json
 */
public class Result<T> {
	public Result() {
	}

	/**
	 * Leaves code at its default of 0.
	 */
	public Result(String status, String msg, T data) {
		this.status = status;
		this.msg = msg;
		this.data = data;
	}

	public Result(int code, String status, String msg, T data) {
		this.code = code;
		this.status = status;
		this.msg = msg;
		this.data = data;
	}

	@JsonField("code")
	private int code;
	@JsonField("status")
	private String status;
	@JsonField("msg")
	private String msg;
	@JsonField("data")
	private T data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/**
	 * Omits code, so two results that differ only in code print the same.
	 */
	@Override
	public String toString() {
		return "Result{" +
				"status='" + status + '\'' +
				", msg='" + msg + '\'' +
				", data=" + data +
				'}';
	}
}
