/*
 * Starts a one-shot recognition session per call. A fresh recognizer listens in Mandarin free-form
 * mode and prompts the user when ready. On success it inserts the top hypothesis into the text
 * field, replacing any selection. Both the result and error paths destroy the recognizer, so each
 * call is self-contained.
 */
package zennono.com.cn.pqc.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 语音听写：用系统的 SpeechRecognizer 听一句话，识别出的文字写到输入框的光标处。
 */
public class DictationUtils {

    public static void initSpeech(final Context context, final EditText editText) {
        // Without a recognition service it only shows a toast and returns.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            T.show(context, "本机不支持语音识别", Toast.LENGTH_SHORT);
            return;
        }
        final SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (texts != null && !texts.isEmpty()) {
                    // Only the first hypothesis is used. A selection index of -1, meaning no
                    // selection, is clamped to 0, so the text then lands at the start.
                    editText.getText().replace(Math.max(editText.getSelectionStart(), 0), Math.max(editText.getSelectionEnd(), 0), texts.get(0));
                }
                recognizer.destroy();
            }

            @Override
            public void onError(int error) {
                // Every error code gets the same retry prompt.
                T.show(context, "没有听清，请再说一遍", Toast.LENGTH_SHORT);
                recognizer.destroy();
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
                T.show(context, "请说话", Toast.LENGTH_SHORT);
            }

            // The remaining callbacks are required by the interface and do nothing.
            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
    }
}
