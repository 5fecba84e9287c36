/*
 * Connects GLSurfaceView callbacks to the owning CubeScene. onSurfaceCreated makes the frame lock
 * and sets up GL on the cube, and onSurfaceChanged copies the surface size into the cube.
 * onDrawFrame reads the scene's pending event, touch position and move, acts on the cube, then
 * notifies frameLock.
 */
package elong.cube;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// The renderer part of the cube
// Handles the pending event on each frame and draws the cube


final class CubeRenderer 
implements GLSurfaceView.Renderer
{
   final CubeScene owner;
   
   public CubeRenderer(CubeScene owner) {
	   super();
	   this.owner = owner;
	System.out.println("CrazyCubeRender.CrazyCubeRender()");
}

@Override
public final void onDrawFrame(GL10 gl) {
	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	
	switch (owner.pendingEvent){
	case TOUCH:
		// A touch runs the pick pass first, then switches back to the draw phase before rendering,
		// so the visible frame is drawn in draw phase.
		owner.cube.setRenderPhase(TouchAction.PICK);
		CubeScene.processPick(owner);

		owner.cube.setRenderPhase(TouchAction.DRAW);
		owner.cube.render();
	    break;
	
	case DISPLAY:
		owner.cube.setRenderPhase(TouchAction.DRAW);
		owner.cube.render();
	    break;

	case ROTATE_CUBE:
		// Both rotation events only update the cube and do not call render in this frame.
		owner.cube.rotateCube(owner.pendingMove);
		break;		
		
	case ROTATE_PLATE:
		owner.cube.rotatePlate(owner.pendingMove);
	    break;
		
	case SELECT_PLATE:		
	    // The face ordinal and the touch position choose the plate, and the result is stored in
	    // selectedPlate before this frame is drawn.
	    owner.selectedPlate = owner.cube.selectPlate(owner.selectedFace.ordinal(), owner.touchX, owner.touchY);
		owner.cube.setRenderPhase(TouchAction.DRAW);
	    owner.cube.render();
		break;
	
	default:		
		owner.cube.setRenderPhase(TouchAction.DRAW);
	    owner.cube.render();
	    break;
	}
	
	// Wake up whoever waits for this frame to be drawn
	if (owner.frameLock != null){
		synchronized(owner.frameLock){
			owner.frameLock.notify();
		}
	}
	
}

@Override
public final void onSurfaceChanged(GL10 gl, int width, int height) {
	owner.cube.width = width;
	owner.cube.height = height;
	System.out.println("CrazyCubeRender.onSurfaceChanged");
}

@Override
public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
	// Each surface creation makes a new lock object, replacing any earlier one.
	owner.frameLock = new Object();
	
	owner.cube.initGl(gl);
	System.out.println("CrazyCubeRender.onSurfaceCreated");
}
   
   
    
}
