/*
 * Handler installed by MessageDialog.showBlocking: setResult posts to it, and once its message is
 * handled showBlocking returns the stored result.
 */
package elong.cube;

import android.os.Handler;
import android.os.Message;

//下面为生成Dialog的handler，定义了handler里获得消息后处理的方法

final class DismissHandler extends Handler{ 
    //重写handleMessage()方法，此方法在ui线程中运行 
    final MessageDialog dialog;
    
    DismissHandler(MessageDialog dialog){
    	super();
    	this.dialog = dialog;
    }
    
    @Override 
    public final void handleMessage(Message msg) { 
        // Throwing ends the dialog's nested Looper.loop()
        throw new RuntimeException();
	}
}
