/*
 * Wraps one iFlytek SpeechSynthesizer in a lazily created singleton that speaks text aloud.
 * Creating the instance registers the app id and requests the synthesizer, but its parameters are
 * applied only when the asynchronous init callback reports success. The startSpeaking variants
 * each stop current speech first, then differ in which preference gates them: VOICE_ENABLE,
 * NAVI_VOICE_ENABLE, or none. destroy releases the synthesizer and clears the singleton, so the
 * next getInstance builds and initializes a fresh one.
 */
package com.quaralix.eludriver.thirdparty.speech;

import android.os.Bundle;
import android.os.Environment;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.DrApp;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音控制类
 */
public class TtsController {
    /**
     * Set by getInstance and cleared by destroy.
     */
    private static TtsController instance;
    private SpeechSynthesizer synthesizer;

    private TtsController() {
        init();
    }

    /**
     * Double-checked locking takes the lock only while no instance exists, and the second check
     * stops two racing threads from both constructing one. An exception from init, such as the one
     * for the placeholder app id, propagates out of this call and leaves instance null.
     */
    public static TtsController getInstance() {
        if (instance == null) {
            synchronized (TtsController.class) {
                if (instance == null) {
                    instance = new TtsController();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor calls init and passes it to createSynthesizer.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtils.i("TTSController init code = " + code);
            // On failure only a toast is shown and applyParameters never runs, so the synthesizer
            // works without those settings.
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showLong("初始化失败,错误码：" + code);
            } else {
                applyParameters();
            }
        }
    };

    public void init() {
        String appId = DrApp.getInstance().getString(R.string.app_id_iflytek);
        // Rejects the placeholder app id from resources. The exception reaches whichever caller
        // first triggers getInstance.
        if ("YOUR_IFLYTEK_APP_ID".equals(appId)) {
            throw new IllegalArgumentException("你不应该用默认KEY,去讯飞官网申请吧!");
        }
        // 设置你申请的应用appid
        SpeechUtility.createUtility(DrApp.getInstance(), SpeechConstant.APPID + "=" + appId);
        // 创建 SpeechSynthesizer 对象
        synthesizer = SpeechSynthesizer.createSynthesizer(DrApp.getInstance(), initListener);

    }

    /**
     * Speaks text unless VOICE_ENABLE is false (default true), with no completion callback.
     * Calling stopSpeaking first makes a new message cut off any speech in progress.
     */
    public void startSpeaking(String text) {
        boolean isOpen = SharedPreferenceWrapper.getDriverPreference().getBoolean("VOICE_ENABLE", true);
        if (isOpen) {
            stopSpeaking();
            if (synthesizer != null) {
                // 开始合成
                synthesizer.startSpeaking(text, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
            }
        }
    }

    /**
     * Gated the same way as the single-argument version, but reports completion. onCompleted fires
     * whether or not a SpeechError is passed. When VOICE_ENABLE is false or the synthesizer is
     * null, the listener is never called.
     */
    public void startSpeaking(String text, OnSpeakCompletedListener listener) {
        boolean isOpen = SharedPreferenceWrapper.getDriverPreference().getBoolean("VOICE_ENABLE", true);
        if (isOpen) {
            stopSpeaking();
            if (synthesizer != null) {
                // 开始合成
                synthesizer.startSpeaking(text, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
            }
        }
    }

    /**
     * Gated by NAVI_VOICE_ENABLE instead, so navigation prompts can be muted separately from other
     * speech.
     */
    public void startNaviSpeaking(String text, OnSpeakCompletedListener listener) {
        boolean isOpen = SharedPreferenceWrapper.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true);
        if (isOpen) {
            stopSpeaking();
            if (synthesizer != null) {
                // 开始合成
                synthesizer.startSpeaking(text, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });
            }
        }
    }

    /**
     * Ignores both voice preferences and speaks whenever the synthesizer exists.
     */
    public void startSpeakingAnyway(String text, OnSpeakCompletedListener listener) {
        stopSpeaking();
        if (synthesizer != null) {
            // 开始合成
            synthesizer.startSpeaking(text, new SynthesizerListener() {
                @Override
                public void onSpeakBegin() {

                }

                @Override
                public void onBufferProgress(int i, int i1, int i2, String s) {

                }

                @Override
                public void onSpeakPaused() {

                }

                @Override
                public void onSpeakResumed() {

                }

                @Override
                public void onSpeakProgress(int i, int i1, int i2) {

                }

                @Override
                public void onCompleted(SpeechError speechError) {
                    if (listener != null) {
                        listener.onCompleted();
                    }
                }

                @Override
                public void onEvent(int i, int i1, int i2, Bundle bundle) {

                }
            });
        }
    }

    /**
     * Does nothing when there is no synthesizer or nothing is being spoken.
     */
    public void stopSpeaking() {
        if (synthesizer != null && synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
    }

    /**
     * Called from the init callback after success. Clearing PARAMS first drops any earlier
     * settings, so only the values below apply. The voice name comes from the VOICE_NAME
     * preference and defaults to xiaoyan.
     */
    private void applyParameters() {
        if (synthesizer == null) return;
        // 清空参数
        synthesizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置合成引擎
        synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        // 设置在线合成发音人
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, SharedPreferenceWrapper.getDriverPreference().getString("VOICE_NAME", "xiaoyan"));
        //设置合成语速
        synthesizer.setParameter(SpeechConstant.SPEED, "50");
        //设置合成音调
        synthesizer.setParameter(SpeechConstant.PITCH, "50");
        //设置合成音量
        synthesizer.setParameter(SpeechConstant.VOLUME, "50");
        //设置播放器音频流类型
        synthesizer.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放
        synthesizer.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");

        // 设置音频保存格式及路径
        synthesizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // Synthesized audio is written to msc/tts.wav under the external storage root.
        synthesizer.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Re-reads only the voice name, so a changed VOICE_NAME preference takes effect without
     * reapplying the other parameters. It is a no-op before the synthesizer exists.
     */
    public void resetVoiceName() {
        if (synthesizer == null) return;
        synthesizer.setParameter(SpeechConstant.VOICE_NAME, SharedPreferenceWrapper.getDriverPreference().getString("VOICE_NAME", "xiaoyan"));
    }

    /**
     * instance is cleared only when a synthesizer exists. After that, getInstance builds a new
     * controller and runs init again.
     */
    public void destroy() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            instance = null;
        }
    }
}
