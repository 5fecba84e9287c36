package elong.cube;

/**
 * Display request handler
 */
final class DisplayRequestHandler implements CompletionListener
{			
	final CubeScene outer;
	
	DisplayRequestHandler(CubeScene s)
	{
		outer = s;
	}
	
	// Handle display request event, post a display event
	@Override
	public void onComplete()
	{
		// Drawing is deferred by posting DISPLAY to the scene rather than done in this callback.
		outer.post(CubeEvent.DISPLAY);					
	}		
}
