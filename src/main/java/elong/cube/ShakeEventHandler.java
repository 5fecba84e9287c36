/*
 * Maps shake gestures to actions, and drops any shake that arrives while the cube is executing.
 * Disrupt and auto shakes go through selectItem as the matching menu selections. Next and previous
 * shakes call turn with true or false.
 */
package elong.cube;

/**
 * Shake action handler
 */
final class ShakeEventHandler implements ShakeListener
{
	final CubeScene outer;

	ShakeEventHandler(CubeScene s)
	{
		outer = s;
	}

	// Handle shake action
	@Override
	public void onShake(ShakeEvent e)
	{
		ShakeType t = e.getInfo().type;
		
		if (outer.activity.cube.executing)
		{
			System.out.println("Receive unhandle SHAKE event:" + t);
			return;
		}
		
		if (t == ShakeType.SHAKE_DISRUPT || t == ShakeType.SHAKE_AUTO)
		{
			// The enclosing check guarantees one of the two assignments below, so SELE_INVALID is
			// never passed on.
			Selection se = Selection.SELE_INVALID;
			if (t == ShakeType.SHAKE_DISRUPT)
			{
				se = Selection.SELE_DISRUPT;
			}
			else if (t == ShakeType.SHAKE_AUTO)
			{
				se = Selection.SELE_AUTOPLAY;
			}
			outer.activity.selectItem(se, false);
		}
		else if (t == ShakeType.SHAKE_NEXT)
		{
			outer.activity.turn(true);
		}
		else if (t == ShakeType.SHAKE_PREV)
		{
			outer.activity.turn(false);
		}
	}
}
