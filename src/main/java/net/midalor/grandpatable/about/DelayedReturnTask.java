/*
 * One-shot libGDX timer task that switches the stage, reached through the listener's menu screen,
 * to screen 4.
 */
package net.midalor.grandpatable.about;

import com.badlogic.gdx.utils.Timer;

class DelayedReturnTask extends Timer.Task
{
	final DelayedReturnListener listener;
	
	DelayedReturnTask( DelayedReturnListener listener )
	{
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		this.listener.screen.stage.setScreen( 4 );
	}
}
