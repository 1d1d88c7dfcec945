/*
 * Base for steps that take an image file path and return a result path.
 */
package com.zalnonix.http.image;

public abstract class ImageProcessor {
	public abstract String process(String inputPath);
}
