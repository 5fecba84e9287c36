/*
 * Loads the game's sound effects into a SoundPool, but only when created in PLAY_MODE. Each sample
 * id is keyed by the ordinal of its OperationType. In other modes soundPool and soundIds stay null
 * and volume stays 0. Volume is read once, as the music stream's current level divided by its
 * maximum.
 */
package elong.cube;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import elong.Bridge.R;
import elong.cube2.OperationType;
import elong.cube2.Mode;

import java.util.HashMap;

public final class SoundManager {

	public SoundPool soundPool; // 声明一个SoundPool
	public HashMap<Integer, Integer> soundIds; // 声明一个HashMap来存放声音
	Context context;// 声音上下文
	float volume = 0;// 声音大小，0.0到1.0
	Mode mode = Mode.PLAY_MODE;

	/**
	 * 初始化声音系统信息
	 * 
	 * @param context
	 */
	public SoundManager(Context context, Mode runMode) {
		this.context = context;
		System.out.println("CrazyCubeSound()");
		mode = runMode;
		if (mode == Mode.PLAY_MODE) {
			System.out.println("CrazyCubeGL.InitSounds");
			// SoundPool arguments are max streams (100), the stream type and the source quality
			// value.
			soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
			soundIds = new HashMap<>();
			// 获取当前音量
			AudioManager audio = (AudioManager) this.context
					.getSystemService(Context.AUDIO_SERVICE);
			// The cast comes before the division, so level 7 of max 15 gives about 0.47 rather
			// than integer 0.
			volume = (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC)
					/ audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Each OperationType gets one raw resource, and a second load for the same ordinal
			// would replace that map entry.
			loadSound(R.raw.sound_buttom, OperationType.BUTTON.ordinal());
			loadSound(R.raw.sound_rotate, OperationType.ROTATE.ordinal());
			loadSound(R.raw.sound_tip, OperationType.TIP.ordinal());
			loadSound(R.raw.sound_undo, OperationType.UNDO.ordinal());
			loadSound(R.raw.sound_abnormal, OperationType.ABNORMAL.ordinal());
			loadSound(R.raw.sound_finish, OperationType.FINISH.ordinal());
		}

	}

	private void loadSound(int id, int soundId) {
		// The ordinal is both the map key and load's priority argument, and the stored value is
		// the sample id that load returns.
		soundIds.put(soundId, soundPool.load(context, id, soundId));
	}

}
