package elong.cube;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.Bridge.Screen;
import elong.cube2.CompletionStatus;
import elong.cube2.Cube;
import elong.cube2.Mode;
import elong.cube2.OperationType;
import elong.cube2.RefreshListener;
import elong.cube2.SelectionChangeListener;
import elong.cube2.SelectionEvent;
import elong.cube2.StatusEvent;
import elong.cube2.StatusListener;

import java.util.Timer;

/**
 * The game's controller: it takes the desktop's selections, ticks, shakes and the cube's reports,
 * and hands them to the scene's handlers.
 */
public final class Animator implements SelectionChangeListener, StatusListener, SensorEventListener
{
	/** The solve clock runs. */
	public static boolean running;
	public static int countdown;
	public static int drawMode;

	public final Context context;
	public final Resources resources;
	public final Cube cube;
	public final Mode runMode;
	/** The user's mode: play or study. */
	public Mode mode = Mode.PLAY_MODE;
	public SettingsDialogs dialogs;
	public SoundManager soundManager;
	public GameHandler handler;
	public RefreshListener refreshListener;
	public MoveListener moveListener;
	public ActionListener actionListener;
	public ShakeListener shakeListener;
	public boolean helpMode;
	public boolean updating;
	public boolean active;
	/** Clock ticks of the solve, animation phase, and ticks since the user last did anything. */
	public int frame;
	public int phase;
	public int idleTicks;
	public boolean timedOut;
	public Timer timer;
	private CompletionStatus status = CompletionStatus.COMPLED_NONE;
	private float[] lastAcceleration;
	private long lastShake;

	public Animator(Context context, Cube cube, Mode runMode)
	{
		this.context = context;
		this.resources = context.getResources();
		this.cube = cube;
		this.runMode = runMode;
		if (runMode == Mode.PLAY_MODE)
		{
			soundManager = new SoundManager(context, runMode);
			handler = new GameHandler(this);
			cube.hintListener = this;
			cube.statusListener = this;
		}
	}

	public void selectItem(Selection selection, boolean sound)
	{
		idleTicks = 0;
		if (sound)
		{
			cube.operation(OperationType.BUTTON);
		}
		if (selection == Selection.SELE_STAR && !helpMode)
		{
			helpMode = true;
		}
		else
		{
			if (selection == Selection.SELE_PLAY)
			{
				mode = Mode.PLAY_MODE;
			}
			MoveInfo info = new MoveInfo(this);
			info.selection = selection;
			moveListener.onMove(new MoveEvent(this, this, info));
		}
		refresh();
	}

	/** Leaves help mode after an explanation and redraws. */
	public void refreshView()
	{
		helpMode = false;
		refresh();
	}

	/** Stops autoplay, hints and the clock. */
	public void stopAll()
	{
		cube.stopAutoplay();
		cube.hintMove = null;
		running = false;
		frame = 0;
	}

	/** Redraws, and shows the clock and the step count. */
	public void refresh()
	{
		if (dialogs != null)
		{
			cube.showTip = dialogs.settings.showTip;
			cube.showUnseenPlate = dialogs.settings.showUnseenPlate;
			cube.intelligentTip = dialogs.settings.intelligentTip;
		}
		cube.updateDisplay();
		if (refreshListener != null)
		{
			refreshListener.refresh();
		}
	}

	/** Handles the cube's last status report on the UI thread (code 1). */
	void updateStatus()
	{
		if (status == CompletionStatus.COMPLED_NONE)
		{
			// the clock starts with the first user move after a disrupt or restart
			if (!running && frame == 0 && cube.moveCount > 0 && !cube.isSolved() && cube.mode == Mode.PLAY_MODE)
			{
				running = true;
			}
		}
		else
		{
			running = false;
			if (cube.mode == Mode.STUDY_MODE)
			{
				mode = Mode.PLAY_MODE;
				cube.setMode(Mode.PLAY_MODE);
				CrazyCubeMain.screen = Screen.MAIN_PLAY;
			}
			status = CompletionStatus.COMPLED_NONE;
		}
		refresh();
	}

	@Override
	public void statusChanged(StatusEvent event)
	{
		if (event.getStatus().state != CompletionStatus.COMPLED_NONE)
		{
			status = event.getStatus().state;
		}
		Message message = new Message();
		message.what = 1;
		handler.sendMessage(message);
	}

	/** A hint of the next move: the plate lights up and its symbol shows. */
	@Override
	public void cursorMoved(SelectionEvent event)
	{
		if (dialogs.settings.tipGraph)
		{
			cube.hintMove = event.getSelection().move;
		}
		if (dialogs.settings.intelligentText)
		{
			SettingsDialogs.showToastMessage(context, String.valueOf(event.getSelection().symbol), 0xFFFFFF00);
		}
		cube.operation(OperationType.TIP);
		cube.updateDisplay();
	}

	/** Plays the script's next move, or undoes the last move. */
	public void turn(boolean next)
	{
		idleTicks = 0;
		if (next)
		{
			cube.next();
		}
		else
		{
			cube.undo();
		}
	}

	/** Asks for a study level, shows its destination, then starts it. */
	public void startStudy()
	{
		MessageDialog dialog = new MessageDialog(dialogs, context);
		dialog.setTitle(R.string.titleStudy);
		dialog.setIcon(R.drawable.study);
		View view = LayoutInflater.from(context).inflate(R.layout.study, null);
		int[] steps = {R.id.rdStep1, R.id.rdStep2, R.id.rdStep3, R.id.rdStep4, R.id.rdStep5, R.id.rdStep6, R.id.rdStep7};
		int[] titles = {R.string.method2_step1, R.string.method2_step2, R.string.method2_step3, R.string.method2_step4};
		for (int i = 0; i < steps.length; ++i)
		{
			RadioButton step = (RadioButton) view.findViewById(steps[i]);
			if (i < titles.length)
			{
				step.setText(titles[i]);
			}
			else
			{
				step.setVisibility(View.GONE);
			}
		}
		dialog.setView(view);
		dialog.setButton(context.getString(R.string.dialogOK), new StudyLevelListener(dialogs, view, dialog));
		if (dialog.showBlocking() == 98)
		{
			return;
		}
		int level = dialogs.studyMode.ordinal();
		int result = dialogs.showSolveDialog(context, level, cube.isSolved(),
				resources.getDisplayMetrics().widthPixels * 4 / 5, resources.getDisplayMetrics().heightPixels * 3 / 5);
		if (result == 99)
		{
			SettingsDialogs.showToast(context, resources, R.string.tipNotDisturb);
		}
		else if (result == 3)
		{
			dialogs.showHelpDialog(context);
		}
		else if (result == 2)
		{
			mode = Mode.STUDY_MODE;
			cube.study(level);
		}
	}

	/** Starts the ticks and the shake sensor; the activity calls it when resumed. */
	public void resume()
	{
		active = true;
		timer = new Timer();
		timer.schedule(new TickTask(this), 100, 100);
		if (dialogs.settings.shake && dialogs.isActivated(context, "GRAVITY_CUBE"))
		{
			SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			sensors.registerListener(this, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void pause()
	{
		active = false;
		if (timer != null)
		{
			timer.cancel();
		}
		((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
	}

	/**
	 * A strong shake disrupts, a shake up or down plays automatically, and one to the right or
	 * left turns the next move or takes the last one back.
	 */
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float[] a = event.values.clone();
		float[] last = lastAcceleration;
		lastAcceleration = a;
		if (last == null || event.timestamp - lastShake < 1000000000L)
		{
			return;
		}
		float dx = a[0] - last[0], dy = a[1] - last[1], dz = a[2] - last[2];
		ShakeType type;
		if (Math.sqrt(dx * dx + dy * dy + dz * dz) > 30)
		{
			type = ShakeType.SHAKE_DISRUPT;
		}
		else if (Math.abs(dy) > 12 && Math.abs(dy) >= Math.abs(dx))
		{
			type = ShakeType.SHAKE_AUTO;
		}
		else if (Math.abs(dx) > 12)
		{
			type = dx > 0 ? ShakeType.SHAKE_NEXT : ShakeType.SHAKE_PREV;
		}
		else
		{
			return;
		}
		lastShake = event.timestamp;
		idleTicks = 0;
		ShakeInfo info = new ShakeInfo(this);
		info.type = type;
		shakeListener.onShake(new ShakeEvent(this, this, info));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
