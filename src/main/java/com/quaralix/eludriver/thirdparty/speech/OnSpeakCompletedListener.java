/*
 * Callback that TtsController fires when synthesized speech finishes.
 */
package com.quaralix.eludriver.thirdparty.speech;

/**
 * 监听语音播放完成
 */
public interface OnSpeakCompletedListener {
    void onCompleted();
}
