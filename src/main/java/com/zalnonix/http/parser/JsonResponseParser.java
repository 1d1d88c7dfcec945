/*
 * Parses a response string into a Result with fastjson; parse errors propagate. The wrapper always
 * reports success with a null message, whatever status the reply holds.
 */
package com.zalnonix.http.parser;

import com.alibaba.fastjson.JSON;
import com.zalnonix.http.model.Result;

public class JsonResponseParser extends ResponseParser {

	@Override
	public ParsedResponse<Result> process(String response) throws Exception {
		return new ParsedResponse<Result>(JSON.parseObject(response, Result.class)) {
			@Override
			public boolean isSuccessful() {
				return true;
			}

			@Override
			public String getMsg() {
				return null;
			}
		};
	}
}
