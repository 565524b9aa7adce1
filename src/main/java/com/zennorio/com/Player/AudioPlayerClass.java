package com.zennorio.com.Player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * Loops one raw sound with no gap: two players of the same sound take turns, and the next round
 * starts the mode's milliseconds ("set6000", "set1000") before the running one ends.
 */
public class AudioPlayerClass {

    private final MediaPlayer[] players = new MediaPlayer[2];
    private final boolean[] paused = new boolean[2];
    private final int overlap;
    private int current = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Starts the other player, which has finished its round or was stopped, from the beginning.
    private final Runnable nextRound = new Runnable() {
        @Override
        public void run() {
            // Flips between 0 and 1, so the two players alternate rounds and both play during the
            // overlap.
            current = 1 - current;
            players[current].start();
            scheduleNextRound(0);
        }
    };

    public AudioPlayerClass(Context context, int rawResId, String mode) {
        players[0] = MediaPlayer.create(context, rawResId);
        players[1] = MediaPlayer.create(context, rawResId);
        // "set6000" gives 6000, because the first three characters are dropped. A mode without
        // digits after them throws NumberFormatException.
        overlap = Integer.parseInt(mode.substring(3));
    }

    // The next round starts the overlap before this one ends.
    private void scheduleNextRound(int position) {
        // With a 15000 ms sound and a 6000 ms overlap, a round started at 0 hands over at 9000 ms.
        // A delay below zero runs as soon as possible.
        handler.postDelayed(nextRound, players[current].getDuration() - overlap - position);
    }

    /**
     * Resumes the players a pause stopped; when none was paused, a new round starts.
     */
    public void startPlayer() {
        if (paused[0] || paused[1]) {
            for (int i = 0; i < 2; i++) {
                if (paused[i]) {
                    players[i].start();
                    paused[i] = false;
                }
            }
            // The time already played is taken off: a sound paused at 4000 ms hands over 5000 ms
            // after resuming.
            scheduleNextRound(players[current].getCurrentPosition());
        } else {
            players[current].start();
            scheduleNextRound(0);
        }
    }

    public void pausePlayer() {
        // Cancelled first, so no new round starts while the players are held.
        handler.removeCallbacks(nextRound);
        for (int i = 0; i < 2; i++) {
            if (players[i].isPlaying()) {
                players[i].pause();
                paused[i] = true;
            }
        }
    }

    /**
     * Stops both players and winds them back, so the next start begins a new round, and shows the
     * play icon again when there is one.
     */
    public void stopAllplayer(View playIcon) {
        handler.removeCallbacks(nextRound);
        for (int i = 0; i < 2; i++) {
            if (players[i].isPlaying()) {
                players[i].pause();
            }
            // Wound back even when not playing, so a paused player cannot resume mid-sound.
            players[i].seekTo(0);
            // Cleared so that startPlayer takes the new-round branch.
            paused[i] = false;
        }
        if (playIcon != null)
            ((ImageView) playIcon).setImageResource(android.R.drawable.ic_media_play);
    }
}
