/*
 * Turns a raw response string into a ParsedResponse; parsing may throw.
 */
package com.zalnonix.http.parser;

public abstract class ResponseParser {
	public abstract ParsedResponse process(String response) throws Exception;
}
