/*
 * Plays one voice clip at a time through a single shared MediaPlayer and shows an animated
 * drawable on the tapped ImageView while it plays. All state is static: the player, the animated
 * icon, the clip's source list and id, and a playing flag, so every screen shares one playback
 * slot. Both play methods call stop first, which restores the previous icon, and then start the
 * new clip. A completion listener or a failure clears the state again. Callers use isPlayingAt or
 * isPlaying to choose the right icon for a row.
 */
package com.ralredor.lovebirds.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.ralredor.lovebirds.R;
import com.ralredor.lovebirds.base.LBAppliction;

public class AudioPlayer {
    /**
     * Reused across clips: it is created on the first play and reset before each new data source.
     */
    public static MediaPlayer player;
    /**
     * The view that shows the animation; stop and the completion listener set it back to its
     * resting image.
     */
    public static ImageView icon;
    public static AnimationDrawable animation;
    private static boolean playing = false;
    public static enum VoiceSource {
        none, rank, nearby, attention, search;
    }
    /**
     * Together with playingId, identifies the clip now playing; none and -1 mean nothing is
     * recorded.
     */
    public static VoiceSource source = VoiceSource.none;
    private static int playingId = -1;
    public static void play(String voicePath, VoiceSource src, int sourceId, ImageView voiceIcon) {
        // Tapping the item that is already playing turns it off. play(p, rank, 5, v) called twice
        // stops on the second call, while play(p, nearby, 5, v) after it switches clips.
        // Completion clears source and id, so a tap after the clip ends plays it again.
        if(source == src && playingId == sourceId) {
            stop();
            icon.setImageResource(R.drawable.voice_normal);
        }else {
            // Stopping first restores the previously animated icon before icon is overwritten
            // below.
            stop();
            source = src;
            playingId = sourceId;
            icon = voiceIcon;
            if (animation == null) {
                // The animation drawable is loaded again for each clip and attached to the new
                // icon.
                animation = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim);
            } else{
                animation = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim);
            }
            voiceIcon.setImageDrawable(animation);
            animation.start();
            AudioManager audioManager = (AudioManager) LBAppliction.appContext.getSystemService(Context.AUDIO_SERVICE);
            if(player == null) {
                player = new MediaPlayer();
            } else {
                // MediaPlayer accepts setDataSource only in its idle state, so a reused player
                // must be reset after its previous clip.
                player.reset();
            }
            //播放
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Sends playback to the loudspeaker on the music stream.
            audioManager.setSpeakerphoneOn(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                player.setDataSource(voicePath);
                // prepare() is synchronous and blocks the calling thread until the file is ready.
                // Any exception from the data source or prepare() stops the animation, restores the
                // resting icon and clears the playing state and current item.
                player.prepare();
                // On a natural end, the listener restores the icon and clears the state, so
                // isPlaying and isPlayingAt report idle.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (icon != null) {
                            icon.setImageResource(R.drawable.voice_normal);
                        }
                        playing = false;
                        source = VoiceSource.none;
                        playingId = -1;
                    }
                });
                // stop() acts only when this flag is true, so until this point a stop call leaves
                // the player alone.
                playing = true;
                player.start();
            } catch (Exception e) {
                e.toString();
                animation.stop();
                voiceIcon.setImageResource(R.drawable.voice_normal);
                playing = false;
                source = VoiceSource.none;
                playingId = -1;
            }
        }
    }

    /**
     * Lets list rows decide whether to show the animation for their item, by comparing against the
     * last recorded source and id.
     */
    public static boolean isPlayingAt(VoiceSource src, int sourceId) {
        return src == source && sourceId == playingId;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void stop() {
        // Does nothing unless a clip is playing, so after completion or a failed prepare the icon
        // is not touched again.
        if(playing && player != null) {
            player.stop();
            playing = false;
            source = VoiceSource.none;
            playingId = -1;
            if(icon != null){
                icon.setImageResource(R.drawable.voice_normal);
            }
        }
    }


    public static void playWithWhiteIcon(String voicePath, VoiceSource src, ImageView voiceIcon,final boolean whiteIcon) {
        // Unlike play, this matches only the source and not an item id. Any call from the same
        // source while a clip plays stops it and shows the resting image on the passed view.
        if(source == src && isPlaying()) {
            stop();
            icon = voiceIcon;
            if(whiteIcon) {
                icon.setImageResource(R.drawable.voice_forwhite_white);
            }else {
                icon.setImageResource(R.drawable.voice_normal);
            }
        }else {
            stop();
            source = src;
            icon = voiceIcon;
            if (animation == null) {
                // whiteIcon selects the white variants of both the animation and the resting image
                // used on completion or failure.
                if(whiteIcon) {
                    animation = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim_white);
                }else {
                    animation = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim);
                }
            } else {
                if(whiteIcon) {
                    animation = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim_white);
                }else {
                    animation = (AnimationDrawable) LBAppliction.appContext.getResources().getDrawable(R.drawable.near_voice_play_anim);
                }
            }

            voiceIcon.setImageDrawable(animation);
            animation.start();
            AudioManager audioManager = (AudioManager) LBAppliction.appContext.getSystemService(Context.AUDIO_SERVICE);
            if(player == null) {
                player = new MediaPlayer();
            } else {
                player.reset();
            }
            //播放
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                player.setDataSource(voicePath);
                player.prepare();
                // whiteIcon is declared final so this anonymous listener can read it.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (icon != null) {
                            if(whiteIcon) {
                                icon.setImageResource(R.drawable.voice_forwhite_white);
                            }else {
                                icon.setImageResource(R.drawable.voice_normal);
                            }
                        }
                        playing = false;
                        source = VoiceSource.none;
                        playingId = -1;
                    }
                });
                playing = true;
                player.start();
            } catch (Exception e) {
                e.toString();
                animation.stop();
                if(whiteIcon) {
                    voiceIcon.setImageResource(R.drawable.voice_forwhite_white);
                }else {
                    voiceIcon.setImageResource(R.drawable.voice_normal);
                }
                playing = false;
                source = VoiceSource.none;
                playingId = -1;
            }
        }
    }


}
