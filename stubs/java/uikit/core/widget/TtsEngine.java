// Part of the replacement for the app builder's UI runtime: text to speech.
package uikit.core.widget;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class TtsEngine {
    private final TextToSpeech tts;

    public TtsEngine(Context context) { tts = new TextToSpeech(context, status -> {}); }

    public void setSpeechRate(double rate) { tts.setSpeechRate((float) rate); }
    public void setPitch(double pitch) { tts.setPitch((float) pitch); }
    public void speak(String text) { tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "toolbox"); }
}
