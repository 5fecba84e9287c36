/*
 * Reads and spends a points balance through AppConnect while the caller's thread waits.
 * queryCredits and spendCredits each install a fresh handler, call AppConnect, then run
 * Looper.loop() on the current thread. The a() and a(int) overrides set credits and finished and
 * post a message to whichever handler is installed. Both methods return those fields once the loop
 * ends, and promptAppOffer uses queryCredits to decide whether to show an offer dialog.
 */
package elong.cube;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;

public final class CreditsManager implements UpdatePointsNotifier{
	
	/**
	 * Replaced on each query or spend, so the a overrides post to the handler of the latest call.
	 */
	Handler handler = new Handler();
	int credits = 0;	
	boolean finished = false;	
	Context context;
	
	public CreditsManager(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public final void a() {
		// Without an argument the balance drops to 0 and finished to false, so spendCredits
		// returns false once its loop ends.
		credits = 0;
		finished = false;
		
		Message msg = handler.obtainMessage();	                                
		handler.sendMessage(msg);
		
		//Handler根据中Looper定位到某个Thread中，然后向本线程对应的MessageQueue中发送Msg，
		//当Thread中del消息会执行该message的退出操作
	}

	@Override
	public final void a(int arg) {
		credits = arg;
		finished = true;
		
		Message msg = handler.obtainMessage();	                                
		handler.sendMessage(msg);
		
		//Handler根据中Looper定位到某个Thread中，然后向本线程对应的MessageQueue中发送Msg，
	}
	
	public final void promptAppOffer(Context context, Resources resources, SettingsDialogs owner) {
		if (CrazyCubeMain.isAppOfferEnabled()){
			// With activatePoints at 100 and 40 credits, the shortfall is 60 and the dialog shows
			// that number; at 100 credits or more no dialog appears.
			int shortfall = owner.activatePoints - queryCredits();
			if (shortfall > 0){
				String szMessage = String.format(resources.getString(R.string.tipAppOffer), shortfall);
				MessageDialog mDlg = new MessageDialog(owner, context);
				mDlg.setMessage(szMessage);
				
		        mDlg.setTitle(R.string.titleAppOffer);
		        mDlg.setIcon(R.drawable.android); 
		        
		        mDlg.setButton( context.getString(R.string.dialogIKnow), new OneClickListener(owner, mDlg));
		        mDlg.setButton2(context.getString(R.string.dialogSuggest), new SixClickListener(owner, mDlg));
		        
		        int id = mDlg.showBlocking();
		        
				// Result 6 comes from the second button, whose SixClickListener calls
				// setResult(6); result 1 from the first button does nothing more.
				if (6 == id){
					owner.showSuggestDialog(context, resources);
				}
			}
		}
	}
	
	public final int queryCredits() {
		handler = new CreditsCallbackHandler(this);
		
		AppConnect.a(context);
		AppConnect.a(this);
		
		// Blocks in a nested message loop until the points callback arrives
		try{
			Looper.loop();
		}catch(RuntimeException e){
			System.out.println("Waps Looper have exit");
		}
		
		System.out.println("Credits:"+credits);
		return credits;
	}
	
	public final boolean spendCredits(int value) {
		
		handler = new CreditsHandler(this);		
		// Cleared before the call, so the result stays false unless a(int) runs during the loop.
		finished = false;		
		AppConnect.a(context).a(value, this);
		
		try{
			Looper.loop();
		}catch(RuntimeException e){
			System.out.println("Waps Looper have exit");
		}
		
		if (finished)
			System.out.println("Spend " + value + " Waps Credits");
		else
			System.out.println("Spend " + value + " Waps Credits Failure");
		
		return finished;
	}
	
}
