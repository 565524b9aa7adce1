/*
 * Pairs one AudioPlayerClass with a play flag; the tests read the flag through isPlay to tell
 * whether a sound in the mix is marked as playing.
 */
package com.zennorio.com.Model;

import com.zennorio.com.Player.AudioPlayerClass;

public class AudioPLayerObject {

    private AudioPlayerClass audioPlayerClass;
    private boolean play;

    public AudioPlayerClass getAudioPlayerClass() {
        return audioPlayerClass;
    }

    public void setAudioPlayerClass(AudioPlayerClass audioPlayerClass) {
        this.audioPlayerClass = audioPlayerClass;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
