/*
 * AlertDialog that can be shown modally. Each show method installs a handler, shows the dialog,
 * then runs Looper.loop() on the calling thread and returns result once that loop exits with a
 * RuntimeException. setResult stores a code and posts to the current handler, and button listeners
 * or the Back key call it to end the wait.
 */
package elong.cube;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public final class MessageDialog extends AlertDialog {
	
	/**
	 * Starts at 0 and holds the last value passed to setResult.
	 */
	int result;
	Handler handler;
	final SettingsDialogs owner;
	
	public MessageDialog(SettingsDialogs owner, Context context) {
		super(context);
		this.owner = owner;       
    } 
	
	public final int showBlocking(){
		handler = new DismissHandler(this);
		super.show();
		
		// Blocks in a nested message loop until setResult() makes the handler throw
		try{
			Looper.loop();
		}catch(RuntimeException e){
			System.out.println("ModelDialg Looper have exit, the reason is:"+e.getCause());
		}
		
		return result;
	}
	
	/**
	 * 
	 * @param width: 窗口宽度
	 * @param height: 窗口高度
	 * @return
	 */
	public final int showSized(int width, int height) {
		
		handler = new MessageDialogHandler(this);
		super.show();
		
		Window mWindow = getWindow();		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		
		// A fresh LayoutParams replaces the window's attributes, so only the given width and
		// height and the 0.9 alpha are set on top of the defaults.
		lp.width = width;
		lp.height = height;
		
		lp.alpha = 0.9f; 
        mWindow.setAttributes(lp);
		
		try{
			Looper.loop();
		}catch(RuntimeException e){
			System.out.println("ModelDialog Looper have exit");
		}
		
		return result;
	}
	
	public final void setResult(int arg) {
		result = arg;
		// A show method must run first, since handler stays null until one of them sets it.
		Message msg = handler.obtainMessage();
		handler.sendMessage(msg);
		//Handler根据中Looper定位到某个Thread中，然后向本线程对应的MessageQueue中发送Msg，
		//当Thread中del消息会执行该message的退出操作		
	}

	public final int showTranslucent() {
		
		handler = new MessageDialogCallbackHandler(this);
		super.show();
		
		Window mWindow = getWindow();		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		
		lp.alpha = 0.7f; 
        mWindow.setAttributes(lp);
        
		try{
			Looper.loop();
		}catch(RuntimeException e){
			System.out.println("ModelDialg Looper have exit, the reason is:"+e.getCause());
		}
		
		return result;
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
   		// The first Back press records 98 before the default key handling runs; repeated key
   		// events do not.
   		if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			setResult(98);
		}		
		return super.onKeyDown(keyCode, event);		
	}
	
}
