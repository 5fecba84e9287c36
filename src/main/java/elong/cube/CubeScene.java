package elong.cube;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import elong.cube2.Cube;
import elong.cube2.DragDirection;
import elong.cube2.Mode;
import elong.cube2.MouseArea;
import elong.cube2.Move;
import elong.cube2.Point;

/**
 * The GL view of the cube. Touches are turned into events that the renderer handles on the next
 * frame: a touch is picked, a drag on a face turns its plate, a drag from outside rolls the cube.
 */
public final class CubeScene extends GLSurfaceView
{
	/** Screen distance a drag goes before it turns. */
	static final float DRAG = 30;

	public final Animator activity;
	public final Cube cube;
	public volatile CubeEvent pendingEvent = CubeEvent.DISPLAY;
	public volatile Move pendingMove = Move.NULL;
	public MouseArea selectedFace = MouseArea.NO_AREA;
	public Point selectedPlate;
	public float touchX;
	public float touchY;
	public Object frameLock;
	/** Turns made by the running drag. */
	private int turns;

	public CubeScene(Context context, Animator animator)
	{
		super(context);
		activity = animator;
		cube = animator.cube;
		setRenderer(new CubeRenderer(this));
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		animator.moveListener = new ButtonHandler(this);
		animator.actionListener = new MouseAreaHandler(this);
		animator.shakeListener = new ShakeEventHandler(this);
		cube.displayListener = new DisplayRequestHandler(this);
		cube.operationListener = new SoundHandler(this);
		cube.touchListener = new TouchHandler(this);
		if (animator.dialogs != null)
		{
			cube.zoomScale = animator.dialogs.settings.zoomScale;
		}
	}

	public final void post(CubeEvent event)
	{
		pendingEvent = event;
		requestRender();
	}

	/** Runs on the GL thread in the PICK phase: finds what lies under the touch. */
	static void processPick(final CubeScene scene)
	{
		MouseArea area = scene.cube.pick(scene.touchX, scene.touchY);
		scene.selectedFace = area;
		if (area.ordinal() >= MouseArea.MOUSE_LEFTUNSEEN.ordinal())
		{
			final ActionInfo info = new ActionInfo(scene.activity);
			info.area = area;
			info.direction = DragDirection.NO_DIRECTION;
			scene.post(() -> scene.activity.actionListener.onAction(new ActionEvent(scene.activity, scene, info)));
			scene.post(CubeEvent.DISPLAY);
		}
		else if (area != MouseArea.NO_AREA)
		{
			scene.post(CubeEvent.SELECT_PLATE);
		}
		else
		{
			scene.post(CubeEvent.DISPLAY);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		if (!cube.enabled || activity.updating || activity.runMode != Mode.PLAY_MODE)
		{
			return true;
		}
		activity.idleTicks = 0;
		if (e.getAction() == MotionEvent.ACTION_DOWN)
		{
			touchX = e.getX();
			touchY = e.getY();
			turns = 0;
			selectedFace = MouseArea.NO_AREA;
			selectedPlate = null;
			post(CubeEvent.TOUCH);
		}
		else if (e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_UP)
		{
			drag(e.getX() - touchX, e.getY() - touchY);
		}
		return true;
	}

	private void drag(float dx, float dy)
	{
		double length = Math.hypot(dx, dy);
		boolean plate = selectedFace.ordinal() >= MouseArea.MOUSE_UP.ordinal()
				&& selectedFace.ordinal() <= MouseArea.MOUSE_RIGHT.ordinal() && selectedPlate != null;
		boolean twice = turns == 1 && plate && activity.dialogs.settings.support180 && length > 3 * DRAG;
		if (!(turns == 0 && length > DRAG) && !twice)
		{
			return;
		}
		// eight directions of 45 degrees each, counter-clockwise from left to right
		int sector = (int) Math.round(Math.toDegrees(Math.atan2(-dy, dx)) / 45);
		DragDirection[] directions = {DragDirection.LEFT_RIGHT, DragDirection.LEFT_RIGHT_UP, DragDirection.DOWN_UP,
				DragDirection.RIGHT_LEFT_UP, DragDirection.RIGHT_LEFT, DragDirection.RIGHT_LEFT_DOWN,
				DragDirection.UP_DOWN, DragDirection.LEFT_RIGHT_DOWN};
		DragDirection direction = directions[(sector + 8) % 8];
		if (plate)
		{
			Move move = cube.plateMove(selectedFace.ordinal(), selectedPlate, direction);
			if (move.name().startsWith("Slice") && !activity.dialogs.settings.centerPlate)
			{
				return;
			}
			pendingMove = move;
			post(CubeEvent.ROTATE_PLATE);
		}
		else if (selectedFace == MouseArea.NO_AREA)
		{
			pendingMove = cube.rollMove(direction);
			post(CubeEvent.ROTATE_CUBE);
		}
		turns++;
	}

	/** Marks the sticker under the cursor on the selected face. */
	public final void moveCursor(int row, int column)
	{
		cube.cursorFace = selectedFace.ordinal();
		cube.cursorRow = row;
		cube.cursorColumn = column;
		cube.updateDisplay();
	}

	public final void zoom(int delta)
	{
		Settings settings = activity.dialogs.settings;
		settings.zoomFactor += delta;
		settings.zoomScale = settings.zoomFactor / 100.0f;
		cube.zoomScale = settings.zoomScale;
		activity.dialogs.saveConfig(activity.context);
		cube.updateDisplay();
	}
}
