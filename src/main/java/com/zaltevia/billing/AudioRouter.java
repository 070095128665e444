/*
 * Switches device audio into voice-call routing and later puts it back. The constructor snapshots
 * the audio mode, speakerphone and microphone-mute state. startVoiceRouting then, on the audio
 * scheduler, takes transient voice-call focus, enters communication mode, picks speaker or wired
 * headset, unmutes the mic and starts listening for headset plug broadcasts. stopVoiceRouting
 * writes the snapshot back, drops focus and removes the receiver, so it pairs with
 * startVoiceRouting on the same instance.
 */
package com.zaltevia.billing;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.zaltevia.di.module.SchedulerProvider;

public class AudioRouter {

    private final AudioManager audioManager;
    private final Application application;
    private final SchedulerProvider schedulers;
    /**
     * These three values are captured once, in the constructor, not when routing starts, so
     * restoreAudioState returns to the state at construction time.
     */
    private final int previousAudioMode;
    private final boolean wasSpeakerOn;
    private final boolean wasMicMuted;

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The headset plug broadcast puts 0 in "state" when unplugged and 1 when plugged; a
            // missing extra also reads as 0, which turns the speaker on.
            int state = intent.getIntExtra("state", 0);
            g.a.a_2.a("Headset state %d", state);
            setSpeakerOn(state == 0);
        }
    };

    public AudioRouter(Application application, SchedulerProvider schedulers) {
        audioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        this.application = application;
        this.schedulers = schedulers;

        previousAudioMode = audioManager.getMode();
        wasSpeakerOn = audioManager.isSpeakerphoneOn();
        wasMicMuted = audioManager.isMicrophoneMute();
    }

    public void startVoiceRouting() {
        io.b.q.a(this)
                .a(schedulers.audioScheduler())
                .a(new io.reactivex.functions.Consumer<AudioRouter>() {
                    @Override
                    public void accept(AudioRouter router) {
                        try {
                            audioManager.requestAudioFocus(null,
                                    AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            // The speaker goes on only when no wired headset is reported; with a
                            // headset plugged in, this passes false.
                            setSpeakerOn(!audioManager.isWiredHeadsetOn());
                            audioManager.setMicrophoneMute(false);
                        } catch (SecurityException e) {
                            g.a.a_2.b(e);
                        }

                        IntentFilter headsetFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
                        application.registerReceiver(headsetReceiver, headsetFilter);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        com.google.a.a.a.a.a.a_2.a(e);
                    }
                });
    }

    private void setSpeakerOn(boolean isSpeakerOn) {
        audioManager.setSpeakerphoneOn(isSpeakerOn);
    }

    public void stopVoiceRouting() {
        restoreAudioState();
        audioManager.abandonAudioFocus(null);

        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example when stop runs without start or runs twice; that case is
            // caught here.
            application.unregisterReceiver(headsetReceiver);
        } catch (IllegalArgumentException e) {
            g.a.a_2.c(e);
        }
    }

    public void restoreAudioState() {
        try {
            audioManager.setMode(previousAudioMode);
            setSpeakerOn(wasSpeakerOn);
            audioManager.setMicrophoneMute(wasMicMuted);
        } catch (SecurityException e) {
            g.a.a_2.b(e);
        }
    }
}
