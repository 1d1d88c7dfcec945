// Stand-in for iFlytek MSC's ErrorCode: the result codes the speech stand-in reports.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** createSynthesizer before SpeechUtility.createUtility. */
    public static final int ERROR_NO_UTILITY = 21001;
    /** startSpeaking with no text, or after destroy. */
    public static final int ERROR_INVALID_TEXT = 20012;
}
