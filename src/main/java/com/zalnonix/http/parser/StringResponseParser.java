/*
 * Passes the raw response string through unchanged as the value, always reporting success with a
 * null message.
 */
package com.zalnonix.http.parser;

public class StringResponseParser extends ResponseParser {

	@Override
	public ParsedResponse<String> process(String response) throws Exception {
		return new ParsedResponse<String>(response) {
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
