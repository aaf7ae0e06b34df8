package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's SpeechUtility (not served by any registry). The app's dictation runs
 * on Android's own SpeechRecognizer (DictationUtils), which needs no app id or set-up:
 * createUtility only makes the one utility.
 */
public class SpeechUtility {

    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
