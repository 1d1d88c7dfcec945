/*
 * Wraps a parsed value with a success flag and message that subclasses supply.
 */
package com.zalnonix.http.parser;

public abstract class ParsedResponse<T> {
	public T value;

	public ParsedResponse(T value) {
		this.value = value;
	}

	abstract public boolean isSuccessful();

	abstract public String getMsg();
}
