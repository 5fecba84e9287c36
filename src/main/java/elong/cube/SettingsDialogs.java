/*
 * Builds the app's confirm, solve-target, about, extension, setup, suggestion and help dialogs,
 * and keeps two private property files: CrazyCube.cfg for the Settings options, and Advance.cfg
 * for six feature slots keyed RUBIK_CUBE, RUBIK_CLOCK, STEP_COUNTER, GRAVITY_CUBE, STYLE1 and
 * METHOD1_SOLVES. A slot counts as unlocked when its stored value equals md5(computeKey(slot name,
 * device id)). The device id is the telephony id or, when that is null, the Wi-Fi MAC. The
 * settings and advanceConfig objects are the shared state: loadConfig and loadAdvanceConfig fill
 * them from disk, the dialogs read them to preset widgets, and saveConfig and saveAdvanceConfig
 * write them back. isActivated reads only the in-memory slots, so loadAdvanceConfig has to fill
 * them first for its answer to match the file.
 */
package elong.cube;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.waps.AppConnect;

import elong.Bridge.CrazyCubeMain;
import elong.Bridge.R;
import elong.cube.core.BridgeCube;
import elong.cube2.Cube;
import elong.cube2.Mode;
import elong.cube2.SolveMethod;
import elong.cube2.StudyStep;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public final class SettingsDialogs
{
	/**
	 * Shows a yes/no dialog whose two buttons are wired to SevenClickListener and
	 * EightClickListener, then returns whatever those listeners left in dialogBox.result. An
	 * exception from showBlocking is only printed, and the result is still read and returned
	 * afterwards.
	 */
	public int showConfirmDialog(final Context c, String strMessage) {
		int result = 0;
		MessageDialog dialogBox = new MessageDialog(this, c);
		dialogBox.setMessage(strMessage);
		dialogBox.setTitle(R.string.app_name);
		dialogBox.setIcon(R.drawable.icon);
		dialogBox.setButton(c.getString(R.string.dialogYES),
				new SevenClickListener(this, dialogBox));
		dialogBox.setButton2(c.getString(R.string.dialogNO),
				new EightClickListener(this, dialogBox));

		try {
			dialogBox.showBlocking();
		} catch (Exception e) {
			System.out.println("DialogBox show error:" + e.getMessage());
		}
		result = dialogBox.result;

		return result;
	}
	
	/**
	 * Option values that loadConfig fills, saveConfig writes and showSetupDialog displays.
	 */
	public Settings settings    = null;
	/**
	 * Six key/value slots that mirror Advance.cfg; the slot order matches the six keys handled in
	 * saveAdvanceValue and isActivated.
	 */
	SlotGroup      advanceConfig;
	StudyStep      studyMode   = StudyStep.STUDY_NONE;
	/**
	 * Credit total at or above which the about and extension dialogs report the app as activated,
	 * and removeAd writes the RUBIK_CUBE code.
	 */
	final int      activatePoints   = 500; //积分值
	
	/**
	 * Per-feature costs that showAdvanceDialog formats into each not-yet-activated row's hint
	 * text.
	 */
	final int      clockCost     = 50;        //积分卡时钟开销值
	final int      stepCost      = 50;        //积分卡计步开销值
	final int      shakeCost     = 80;        //积分卡重力魔方开销值
	final int      tipCost       = 60;        //积分卡虚拟图开销值
	final int      method1Cost   = 200;

	/**
	 * Both helpers receive this instance, so they share it with the dialogs that read and write
	 * them.
	 */
	public SettingsDialogs() {
		advanceConfig = new SlotGroup(this);
		settings    = new Settings(this);
	}

	/**
	 * Prints the legacy string form of the SDK level but returns the integer SDK_INT, which the
	 * callers compare against 4 and 7.
	 */
	static int getSdkVersion() {
		System.out.println("SDK" + android.os.Build.VERSION.SDK);
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * Toast消息
	 */
	protected static void showToast(Context context, Resources r, int ID) {
		// Inflates the shared toast layout with the app icon and the string resource ID, and shows
		// it for the long duration.
		Animator.drawMode = 4;
		String msg = r.getString(ID);
		LayoutInflater inflater = LayoutInflater.from(context);
		View mainView = inflater.inflate(R.layout.toast, null);
		ImageView img = (ImageView) mainView.findViewById(R.id.toastImg);
		img.setImageResource(R.drawable.icon);
		TextView text = (TextView) mainView.findViewById(R.id.toastMsg);
		text.setText(msg);

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(mainView);
		toast.show();
	}

	/**
	 * 设置选项变化时显示对应的提示
	 */
	static void showOptionHelp(Context context, Resources r, int viewId, boolean isChecked) {
		// Each checkbox only shows help in the direction that has a message; for example, turning
		// chkShake off shows nothing, while chkIntelligentTip, chkIntelligentText and chkTipGraph
		// have both an on and an off text.
		switch (viewId) {
		case R.id.chkShake:
			if (isChecked) {
				showToast(context, r, R.string.helpGravity);
			}
			break;
		case R.id.chk180Degree:
			if (isChecked) {
				showToast(context, r, R.string.help180Degree);
			}
			break;
		case R.id.chkCenterPlate:
			if (!isChecked) {
				showToast(context, r, R.string.helpCenterPlate);
			}
			break;
		case R.id.chkIntelligentTip:
			if (isChecked) {
				showToast(context, r, R.string.helpIntelligentTipOn);
			} else {
				showToast(context, r, R.string.helpIntelligentTipOff);
			}
			break;
		case R.id.chkIntelligentText:
			if (isChecked) {
				showToast(context, r, R.string.helpIntelligentTextOn);
			} else {
				showToast(context, r, R.string.helpIntelligentTextOff);
			}
			break;
		case R.id.chkShowStudy:
			if (isChecked) {
				// The "study on" help appears only on SDK level 4 or below; on later levels,
				// checking this box shows no toast.
				if (getSdkVersion() <= 4) {
					showToast(context, r, R.string.helpShowStudyOn);
				}
			} else {
				showToast(context, r, R.string.helpShowStudyOff);
			}
			break;
		case R.id.chkShowButton:
			if (isChecked) {
				showToast(context, r, R.string.helpShowButton);
			}
			break;
		case R.id.chkShowUnseen:
			if (!isChecked) {
				showToast(context, r, R.string.helpShowUnseen);
			}
			break;
		case R.id.chkShowStar:
			if (!isChecked) {
				showToast(context, r, R.string.helpShowStar);
			}
			break;
		case R.id.chkShowTip:
			if (!isChecked) {
				showToast(context, r, R.string.helpShowTip);
			}
			break;
		case R.id.chkTipGraph:
			if (isChecked) {
				showToast(context, r, R.string.helpTipGraphOn);
			} else {
				showToast(context, r, R.string.helpTipGraphOff);
			}
			break;
		case R.id.chkSoundRotate:
			if (!isChecked) {
				showToast(context, r, R.string.helpSoundRotate);
			}
			break;
		case R.id.chkShowTime:
			if (isChecked) {
				showToast(context, r, R.string.helpShowTime);
			}
			break;
		case R.id.chkShowStep:
			if (isChecked) {
				showToast(context, r, R.string.helpShowStep);
			}
			break;
		case R.id.rdMethod1:
		case R.id.rdMethod2:
			// 变更方法后需重启
			showToast(context, r, R.string.helpMustRestart);
			break;
		default:
			break;
		}
	}
	
	//显示彩色Toast
	public static void showToastMessage(Context context, String msg, int color) {
		
		// Same toast as showToast, but it takes a ready-made string instead of a resource id and
		// also sets the text colour, which is an ARGB int.
		Animator.drawMode = 4;
		LayoutInflater inflater = LayoutInflater.from(context);
		View mainView = inflater.inflate(R.layout.toast, null);
		ImageView img = (ImageView) mainView.findViewById(R.id.toastImg);
		img.setImageResource(R.drawable.icon);
		TextView text = (TextView) mainView.findViewById(R.id.toastMsg);
		text.setText(msg);
		text.setTextColor(color);

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(mainView);
		toast.show();
	}

	protected static void showAlert(Context context, String caption,
			String strMessage, int iconResID) {
		// A plain platform AlertDialog with a single acknowledge button whose listener is null, so
		// tapping it only dismisses the dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(strMessage);
		dialog.setTitle(caption);
		dialog.setIcon(iconResID);
		dialog.setPositiveButton(context.getString(R.string.dialogIKnow), null);
		dialog.create().show();
	}

	/**
	 * Joins the 16 digest bytes as signed decimal numbers with no separator, so the output is not
	 * hex and its length varies. For example, bytes 0x7F, 0x80, 0x05 give "127-1285". If MD5 is
	 * unavailable, the exception is printed and an empty string is returned.
	 */
	static String md5(String input) {
		MessageDigest messageDigest = null;
		byte[  ] digest;
		StringBuffer md5StrBuff = new StringBuffer();
		digest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so a non-ASCII input can hash
			// differently on devices whose default charset differs.
			messageDigest.update(input.getBytes());
			//digest的长度固定为16个字节，共128位
			digest = messageDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		if (digest != null) {
			//逐个字节以十进制数拼接
			for (int i = 0; i < digest.length; i++) {
				int temp = digest[i]; //单个byte数组元素（1个字节，8位）转换成整型
				md5StrBuff.append(temp);
			}
			return md5StrBuff.toString();
		} else {
			return "";
		}
	}
	
	/**
	 * Concatenates id, key and the lower-cased id; for example, ("RUBIK_CLOCK", "ab12") gives
	 * "RUBIK_CLOCKab12rubik_clock". Only id is lower-cased, and key is kept as given.
	 */
	static String computeKey(String id, String key) {
		//转小写
		String lowerCaseID = id.toLowerCase();
		String strKey = id + key + lowerCaseID;
		return strKey;
	}

	/**
	 * Returns the telephony device id, or the Wi-Fi MAC address when that id is null; either can
	 * still be null, which removeAd and isActivated check for.
	 */
	static String getDeviceId2(Context context) {
		String ID;
		TelephonyManager phoneManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		ID = phoneManager.getDeviceId();
		if (ID == null) {
			WifiManager w = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = w.getConnectionInfo();
			ID = info.getMacAddress();
		}
		
		return ID;
	}
	
	/**
	 * Rewrites Advance.cfg in full from all six slots. Properties is a Hashtable, so put throws if
	 * any slot key or value is null; every slot must hold non-null strings, as loadAdvanceConfig
	 * assigns them.
	 */
	private void saveAdvanceConfig(Context context)
	{
		Properties property = new Properties();
		property.put(advanceConfig.slot1.key, advanceConfig.slot1.value);
		property.put(advanceConfig.slot2.key, advanceConfig.slot2.value);
		property.put(advanceConfig.slot3.key, advanceConfig.slot3.value);
		property.put(advanceConfig.slot4.key, advanceConfig.slot4.value);
		property.put(advanceConfig.slot5.key, advanceConfig.slot5.value);
		property.put(advanceConfig.slot6.key, advanceConfig.slot6.value);
		FileOutputStream f;
		try {
			// MODE_PRIVATE replaces any existing file rather than appending to it.
			f = context.openFileOutput("Advance.cfg", Context.MODE_PRIVATE);
			try {
				property.store(f, "");
				// close is skipped if store throws, and both failures are only printed.
				f.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the app offer wall.
	 */
	public void show(Context context) {
		// Delegates entirely to the AppConnect instance for this context; nothing here records a
		// result.
		AppConnect.a(context).showOffers(context);
	}

	/**
	 * 显示还原末级对话框
	 * 
	 * @param c
	 * @param level
	 *            当前步级，0表示已复原
	 * @return 99:已复原 2:未显示对话框 其他:对话框结果
	 */
	protected int showSolveDialog(final Context c, int level,
			boolean isSolvedCube, int width, int height) {
		// 2 is the default return for an unsolved cube and for SDK levels below 7, where no dialog
		// is shown.
		int result = 2;

		//判定是否已经复原魔方
		if (level == 0) {
			// Level 0 short-circuits to 99 before isSolvedCube is looked at.
			result = 99;
		} else if (isSolvedCube) {
			if (SettingsDialogs.getSdkVersion() < 7) {
				System.out
						.println("Current SDK Version can't support this function");
			} else {
				MessageDialog dialogBox = new MessageDialog(this, c);
				dialogBox.setTitle(R.string.dialogDestination);
				dialogBox.setIcon(R.drawable.icon);
				Cube cubeScene = null;
				// The preview model follows the global solve method: a plain Cube for LAYER_FIRST,
				// or a BridgeCube for BRIDGE.
				if (CrazyCubeMain.solveMethod == SolveMethod.LAYER_FIRST) {
					// 层先法没有分步的魔方，各级目标都是复原的魔方
					cubeScene = new Cube();
				} else if (CrazyCubeMain.solveMethod == SolveMethod.BRIDGE) {
					cubeScene = new BridgeCube();
				} else {
					System.out.println("Init Cube Method Failure");
				}
				// The animator and view are built around cubeScene before its cube field is
				// replaced below; the view therefore shows whichever destination state the switch
				// puts there.
				Animator anim = new Animator(c, cubeScene, Mode.STUDY_MODE);
				CubeScene cubeview = new CubeScene(c, anim);
				try {
					// Levels 1 to 7 each copy the matching destinationN into cube; any other level
					// leaves the model's initial cube in place.
					switch (level) {
					case 1:
						cubeScene.cube = cubeScene.destination1.copy();
						break;
					case 2:
						cubeScene.cube = cubeScene.destination2.copy();
						break;
					case 3:
						cubeScene.cube = cubeScene.destination3.copy();
						break;
					case 4:
						cubeScene.cube = cubeScene.destination4.copy();
						break;
					case 5:
						cubeScene.cube = cubeScene.destination5.copy();
						break;
					case 6:
						cubeScene.cube = cubeScene.destination6.copy();
						break;
					case 7:
						cubeScene.cube = cubeScene.destination7.copy();
						break;
					}
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
				dialogBox.setView(cubeview);
				dialogBox.setButton(c.getString(R.string.dialogStudy),
						new StudyClickListener(this, dialogBox));
				dialogBox.setButton2(c.getString(R.string.dialogMore),
						new ExitClickListener(this, dialogBox));
				
				// The dialog is sized by the caller's width and height. The value returned is what
				// StudyClickListener or ExitClickListener put into dialogBox.result.
				dialogBox.showSized(width, height);
				result = dialogBox.result;
			}
		}

		return result;
	}

	/**
	 * 显示版本信息和积分激活信息
	 * 
	 * @param c
	 * @param res
	 *            字符串资源
	 * @return
	 */
	public int showAboutDialog(final Context c, Resources res) {
		// Returns 0 without showing anything when CrazyCubeMain.canShowDialog() is false;
		// otherwise it returns the dialog's result.
		int result = 0;

		if(!CrazyCubeMain.canShowDialog()){
			result = 0;
		}  else {
			String szVersion = "";
			try {
				// The version is looked up by the fixed package name "elong.Bridge"; if that
				// package is not found, the version text is formatted with an empty string.
				szVersion = c.getPackageManager().getPackageInfo(
						"elong.Bridge", 0).versionName;
			} catch (PackageManager.NameNotFoundException e1) {
				System.out.println(e1.getMessage());
			}

			String szMsg = "";
			String szSDK = "";
			int point = 0;

			CreditsManager creditsManager = new CreditsManager(c);

			point = creditsManager.queryCredits();
			szMsg = szMsg + String.format(res.getString(R.string.szPoint), point);
			// Worked cases with activatePoints = 500: 600 points shows the activated text; 320
			// points shows the not-active text with 180 remaining; 0 points also adds the
			// connection hint before the line "500 remaining".
			if (point >= activatePoints) {
				szMsg += "\r\n" + res.getString(R.string.szActived);
			} else {
				if (point == 0) {
					szMsg += "\r\n" + res.getString(R.string.szIfnotConnect);
				}
				szMsg += "\r\n"
						+ String.format(res.getString(R.string.szNotActive),
								activatePoints - point);
			}
			String szVersionText = String.format(res.getString(R.string.szVersion), szVersion)
					+ "\r\n"
					+ String.format(res.getString(R.string.szSDKVersion),
							android.os.Build.VERSION.SDK);
			szSDK = res.getString(R.string.szAbout);
			MessageDialog dialogBox = new MessageDialog(this, c);
			dialogBox.setTitle(R.string.app_name);
			dialogBox.setIcon(R.drawable.about);
			LayoutInflater inflater = LayoutInflater.from(c);
			View mainView = inflater.inflate(R.layout.about, null);
			TextView txtMsg = (TextView) mainView.findViewById(R.id.txtMsg);
			TextView txtVersion = (TextView) mainView
					.findViewById(R.id.txtVersion);
			TextView txtCopyRight = (TextView) mainView
					.findViewById(R.id.txtCopyRight);
			txtMsg.setText(szMsg);
			txtVersion.setText(szVersionText);
			txtCopyRight.setText(szSDK);
			dialogBox.setView(mainView);
			// OK goes to ResetClickListener, and the second button opens the suggestion path
			// through LevelSixClickListener.
			dialogBox.setButton(c.getString(R.string.dialogOK),
					new ResetClickListener(this, dialogBox));
			dialogBox.setButton2(c.getString(R.string.dialogSuggest),
					new LevelSixClickListener(this, dialogBox));
			dialogBox.showTranslucent();
			result = dialogBox.result;
		}

		return result;
	}
	
	/**
	 * Writes the RUBIK_CUBE slot to the code that isActivated(context, "RUBIK_CUBE") expects, but
	 * only when credits reach activatePoints and a device id is available. Otherwise it writes an
	 * empty value, which clears any earlier code. Either way, Advance.cfg is rewritten.
	 */
	public void removeAd(Context context)
	{
		CreditsManager creditsManager = null;
		creditsManager = new CreditsManager(context);
		
		int point = creditsManager.queryCredits();
		// Same test as point >= activatePoints; for example, 500 points gives 0 and passes, while
		// 499 gives 1 and fails.
		if (activatePoints - point <= 0)
		{
			String szID = getDeviceId2(context);
			if (szID != null)
			{
				// The slot name is passed first, so the argument order matches isActivated's
				// computeKey(key, szID); swapping it would produce a code that never matches.
				String key = computeKey("RUBIK_CUBE", szID);
				String code = md5(key);
				saveAdvanceValue(context, "RUBIK_CUBE", code);
				System.out.println("The app have removed AD");
				return;
			}
		}
		saveAdvanceValue(context, "RUBIK_CUBE", "");
		System.out.println("The app removed AD failure");
	}
	
	/**
	 * Maps a slot name to its slot by exact, case-sensitive comparison. An unknown name changes
	 * nothing, but Advance.cfg is still rewritten from the current slots.
	 */
	final void saveAdvanceValue(Context context, String key, String value)
	{
		if (key.compareTo("RUBIK_CUBE") == 0)
		{
			advanceConfig.slot1.value = value;
		}
		else if (key.compareTo("RUBIK_CLOCK") == 0)
		{
			advanceConfig.slot2.value = value;
		}
		else if (key.compareTo("STEP_COUNTER") == 0)
		{
			advanceConfig.slot3.value = value;
		}
		else if (key.compareTo("GRAVITY_CUBE") == 0)
		{
			advanceConfig.slot4.value = value;
		}
		else if (key.compareTo("STYLE1") == 0)
		{
			advanceConfig.slot5.value = value;
		}
		else if (key.compareTo("METHOD1_SOLVES") == 0)
		{
			advanceConfig.slot6.value = value;
		}
		
		saveAdvanceConfig(context);
	}
	
	/**
	 * 根据插槽赋值查询是否已激活
	 * @param context
	 * @param key
	 * @return
	 */
	public boolean isActivated(Context context, String key)
	{
		// Recomputes md5(computeKey(key, device id)) on each call and compares it with the
		// in-memory slot for key; nothing is cached.
		String szID = getDeviceId2(context);
		if (szID == null)
		{
			// Without a device id, no expected code can be formed, so every slot reads as not
			// activated.
			return false;
		}
		
		String keyString = computeKey(key, szID);
		String regString = md5(keyString);
		// The six branches must stay in step with saveAdvanceValue and loadAdvanceConfig; a slot
		// name listed in only one of them is either never saved or never recognised.
		if (key.compareTo("RUBIK_CUBE") == 0)
		{
			return (advanceConfig.slot1.value.compareTo(regString) == 0);
		}
		else if (key.compareTo("RUBIK_CLOCK") == 0)
		{
			return (advanceConfig.slot2.value.compareTo(regString) == 0);
		}
		else if (key.compareTo("STEP_COUNTER") == 0)
		{
			return (advanceConfig.slot3.value.compareTo(regString) == 0);
		}
		else if (key.compareTo("GRAVITY_CUBE") == 0)
		{
			return (advanceConfig.slot4.value.compareTo(regString) == 0);
		}
		else if (key.compareTo("STYLE1") == 0)
		{
			return (advanceConfig.slot5.value.compareTo(regString) == 0);
		}
		else if (key.compareTo("METHOD1_SOLVES") == 0)
		{
			return (advanceConfig.slot6.value.compareTo(regString) == 0);
		}
		else
		{
			// Any other key, including a differently cased one, is treated as not activated.
			return false;
		}
	}
	
	/**
	 * 显示“积分扩展”菜单
	 * 
	 * @param c
	 * @param res
	 *            字符串资源
	 * @return 对话框结果
	 */
	public int showAdvanceDialog(final Context c, Resources res) {
		// Builds the extension panel from current credits and slot state. The returned value is
		// whatever the dialog's listeners leave in dialogBox.result.
		int result = 0;
		MessageDialog dialogBox = new MessageDialog(this, c);
			dialogBox.setTitle(R.string.menuAdvance);
			dialogBox.setIcon(R.drawable.advance);
			LayoutInflater inflater = LayoutInflater.from(c);
			View mainView = inflater.inflate(R.layout.advance, null);
			TextView advText11 = (TextView) mainView
					.findViewById(R.id.advText11);
			TextView advText12 = (TextView) mainView
					.findViewById(R.id.advText12);
			CreditsManager creditsManager = new CreditsManager(c);

			int point = creditsManager.queryCredits();

			// The first line always shows the credit total; the second line only switches wording
			// at the activatePoints threshold.
			advText11.setText(String.format(
					res.getString(R.string.szAdvText11), point));
			if (point >= activatePoints) {
				advText12.setText(res.getString(R.string.szAdvText11_1));
			} else {
				advText12.setText(res.getString(R.string.szAdvText11_2));
			}
			
			//更新用户配置
			loadAdvanceConfig(c);
			
			/**
			 * 设计卡片框选项
			 */
			TextView advClock = (TextView)mainView.findViewById(R.id.advClock);
			// Each of the four feature rows follows the same pattern. If activated, its button is
			// disabled with "activated" text; otherwise, the button offers to spend credits, and
			// the hint shows that feature's cost.
			final Button advBtnClock = (Button)mainView.findViewById(R.id.advBtnClock);
			TextView advClockActive = (TextView)mainView.findViewById(R.id.advClockActive);
			ImageView imgClock = (ImageView)mainView.findViewById(R.id.advImgClock);
			// txtClock is looked up by the same id as advClock, so both names refer to one view;
			// the same holds for txtStep and txtShake below.
			TextView txtClock = (TextView)mainView.findViewById(R.id.advClock);
			advClock.setText(R.string.szAdvClock);
			if (isActivated(c, "RUBIK_CLOCK"))
			{
				advBtnClock.setText(R.string.szAdvBtnActived);
				advBtnClock.setEnabled(false);
				advClockActive.setText(R.string.szAdvActived);
			}
			else
			{
				advBtnClock.setText(R.string.szAdvConsume);
				advClockActive.setText(String.format(res.getString(R.string.szAdvActiveTip), clockCost));
			}
			
			TextView advStep = (TextView)mainView.findViewById(R.id.advStep);
			final Button advBtnStep = (Button)mainView.findViewById(R.id.advBtnStep);
			TextView advStepActive = (TextView)mainView.findViewById(R.id.advStepActive);
			ImageView imgStep = (ImageView)mainView.findViewById(R.id.advImgStep);
			TextView txtStep = (TextView)mainView.findViewById(R.id.advStep);
			advStep.setText(R.string.szAdvStep);
			if (isActivated(c, "STEP_COUNTER"))
			{
				advBtnStep.setText(R.string.szAdvBtnActived);
				advBtnStep.setEnabled(false);
				advStepActive.setText(R.string.szAdvActived);
			}
			else
			{
				advBtnStep.setText(R.string.szAdvConsume);
				advStepActive.setText(String.format(res.getString(R.string.szAdvActiveTip), stepCost));
			}
			
			TextView advShake = (TextView)mainView.findViewById(R.id.advShake);
			final Button advBtnShake = (Button)mainView.findViewById(R.id.advBtnShake);
			TextView advShakeActive = (TextView)mainView.findViewById(R.id.advShakeActive);
			ImageView imgShake = (ImageView)mainView.findViewById(R.id.advImgShake);
			TextView txtShake = (TextView)mainView.findViewById(R.id.advShake);
			advShake.setText(R.string.szAdvShake);
			if (isActivated(c, "GRAVITY_CUBE"))
			{
				advBtnShake.setText(R.string.szAdvBtnActived);
				advBtnShake.setEnabled(false);
				advShakeActive.setText(R.string.szAdvActived);
			}
			else
			{
				advBtnShake.setText(R.string.szAdvConsume);
				advShakeActive.setText(String.format(res.getString(R.string.szAdvActiveTip), shakeCost));
			}
			
			// The method row has no image, and its text gets no help listener below, unlike the
			// clock, step and shake rows.
			TextView advMethod1 = (TextView)mainView.findViewById(R.id.advMethod1);
			final Button advBtnMethod1 = (Button)mainView.findViewById(R.id.advBtnMethod1);
			TextView advMethod1Active = (TextView)mainView.findViewById(R.id.advMethod1Active);
			advMethod1.setText(R.string.szAdvMethod1);
			if (isActivated(c, "METHOD1_SOLVES"))
			{
				advBtnMethod1.setText(R.string.szAdvBtnActived);
				advBtnMethod1.setEnabled(false);
				advMethod1Active.setText(R.string.szAdvActived);
			}
			else
			{
				advBtnMethod1.setText(R.string.szAdvConsume);
				advMethod1Active.setText(String.format(res.getString(R.string.szAdvActiveTip), method1Cost));
			}
			
			dialogBox.setView(mainView);
			
			AdvHelpClickListener helpListener = new AdvHelpClickListener(this, c, res);
			imgClock.setOnClickListener(helpListener);
			imgStep.setOnClickListener(helpListener);
			imgShake.setOnClickListener(helpListener);
			txtClock.setOnClickListener(helpListener);
			txtStep.setOnClickListener(helpListener);
			txtShake.setOnClickListener(helpListener);
			
			// The purchase listener receives every row's button and hint label plus the same
			// CreditsManager, so a purchase can update that row in place while the dialog is open.
			AdvPurchaseListener purchaseListener = new AdvPurchaseListener(this, 
					advBtnClock, advClockActive,
					advBtnStep, advStepActive,
					advBtnShake, advShakeActive,
					advBtnMethod1, advMethod1Active,
					creditsManager, c, res);
			advBtnClock.setOnClickListener(purchaseListener);
			advBtnStep.setOnClickListener(purchaseListener);
			advBtnShake.setOnClickListener(purchaseListener);
			advBtnMethod1.setOnClickListener(purchaseListener);
			
			dialogBox.showTranslucent();

			result = dialogBox.result;

		return result;
	}
	
	/**
	 * 显示设置菜单
	 * 
	 * @param c
	 * @param res
	 *            字符串资源
	 */
	public void showSetupDialog(final Context c, Resources res) {
		// Presets every option widget from settings and the method radios from activation state,
		// and attaches the listeners only afterwards. Because of this order, the initial
		// setChecked calls do not reach OptionCheckListener and raise no help toasts.
		MessageDialog dialogBox = new MessageDialog(this, c);
		dialogBox.setTitle(R.string.szSetup);
		dialogBox.setIcon(R.drawable.setup);
		LayoutInflater inflater = LayoutInflater.from(c);
		View mainView = inflater.inflate(R.layout.setup, null);
		dialogBox.setView(mainView);

		CheckBox chkShake = (CheckBox) mainView.findViewById(R.id.chkShake);
		CheckBox chk180Degree = (CheckBox) mainView
				.findViewById(R.id.chk180Degree);
		CheckBox chkCenterPlate = (CheckBox) mainView
				.findViewById(R.id.chkCenterPlate);
		CheckBox chkShowButton = (CheckBox) mainView
				.findViewById(R.id.chkShowButton);
		CheckBox chkShowUnseen = (CheckBox) mainView
				.findViewById(R.id.chkShowUnseen);
		CheckBox chkShowTime = (CheckBox) mainView
				.findViewById(R.id.chkShowTime);
		CheckBox chkShowStep = (CheckBox) mainView
				.findViewById(R.id.chkShowStep);
		CheckBox chkSoundRotate = (CheckBox) mainView
				.findViewById(R.id.chkSoundRotate);
		CheckBox chkShowStudy = (CheckBox) mainView
				.findViewById(R.id.chkShowStudy);
		CheckBox chkIntelligentTip = (CheckBox) mainView
				.findViewById(R.id.chkIntelligentTip);
		CheckBox chkIntelligentText = (CheckBox) mainView
				.findViewById(R.id.chkIntelligentText);
		CheckBox chkShowStar = (CheckBox) mainView
				.findViewById(R.id.chkShowStar);
		CheckBox chkTipGraph = (CheckBox) mainView
				.findViewById(R.id.chkTipGraph);
		CheckBox chkShowTip = (CheckBox) mainView.findViewById(R.id.chkShowTip);

		RadioButton rdMethod1 = (RadioButton)mainView.findViewById(R.id.rdMethod1);
		RadioButton rdMethod2 = (RadioButton)mainView.findViewById(R.id.rdMethod2);
		
		/**
		 * 用户激活高级功能才能变更方法
		 * 根据方法显示单选框
		 */
		if (CrazyCubeMain.methodSwitchable)
		{
			if (!isActivated(c, "METHOD1_SOLVES"))
			{
				rdMethod1.setChecked(true);
				rdMethod2.setChecked(false);
				rdMethod2.setEnabled(false);
			}
			else
			{
				rdMethod1.setEnabled(true);
				rdMethod2.setEnabled(true);
				if (settings.cubeMethod == 1)
				{
					rdMethod1.setChecked(true);
					rdMethod2.setChecked(false);
				}
				else if (settings.cubeMethod == 2)
				{
					rdMethod1.setChecked(false);
					rdMethod2.setChecked(true);
				}
			}
		}
		else
		{
			// When switching is not allowed, both radios are disabled and show the method
			// currently in use, CrazyCubeMain.solveMethod, rather than the stored cubeMethod.
			rdMethod1.setEnabled(false);
			rdMethod2.setEnabled(false);
			if (CrazyCubeMain.solveMethod == SolveMethod.LAYER_FIRST)
			{
				rdMethod1.setChecked(true);
				rdMethod2.setChecked(false);
			}
			else if (CrazyCubeMain.solveMethod == SolveMethod.BRIDGE)
			{
				rdMethod1.setChecked(false);
				rdMethod2.setChecked(true);
			}
		}

		// One listener serves all fourteen checkboxes and both radios; it is given every widget so
		// it can tell them apart.
		OptionCheckListener optionCheckListener = new OptionCheckListener(this, chkShake, 
				chk180Degree, chkCenterPlate, chkShowButton, chkShowUnseen, chkShowTime, chkShowStep, 
				chkSoundRotate, chkShowStudy, chkIntelligentTip, chkIntelligentText, 
				chkShowStar, chkTipGraph, chkShowTip, rdMethod1, rdMethod2, c, res);

		// 显示当前选项
		chkShake.setChecked(settings.shake);
		chk180Degree.setChecked(settings.support180);
		chkCenterPlate.setChecked(settings.centerPlate);
		chkShowButton.setChecked(settings.showDesktopButton);
		chkShowUnseen.setChecked(settings.showUnseenPlate);
		chkShowTime.setChecked(settings.showTimer);
		chkShowStep.setChecked(settings.showStep);
		chkSoundRotate.setChecked(settings.rotateSound);
		chkShowStudy.setChecked(settings.showStudy);
		chkIntelligentTip.setChecked(settings.intelligentTip);
		chkIntelligentText.setChecked(settings.intelligentText);
		chkShowStar.setChecked(settings.showStar);
		chkTipGraph.setChecked(settings.tipGraph);
		chkShowTip.setChecked(settings.showTip);
		
		// 设定选项变化监听器
		chkShake.setOnCheckedChangeListener(optionCheckListener);
		chk180Degree.setOnCheckedChangeListener(optionCheckListener);
		chkCenterPlate.setOnCheckedChangeListener(optionCheckListener);
		chkShowButton.setOnCheckedChangeListener(optionCheckListener);
		chkShowUnseen.setOnCheckedChangeListener(optionCheckListener);
		chkShowTime.setOnCheckedChangeListener(optionCheckListener);
		chkShowStep.setOnCheckedChangeListener(optionCheckListener);
		chkSoundRotate.setOnCheckedChangeListener(optionCheckListener);
		chkShowStudy.setOnCheckedChangeListener(optionCheckListener);
		chkIntelligentTip.setOnCheckedChangeListener(optionCheckListener);
		chkIntelligentText.setOnCheckedChangeListener(optionCheckListener);
		chkShowStar.setOnCheckedChangeListener(optionCheckListener);
		chkTipGraph.setOnCheckedChangeListener(optionCheckListener);
		chkShowTip.setOnCheckedChangeListener(optionCheckListener);
		rdMethod1.setOnCheckedChangeListener(optionCheckListener);
		rdMethod2.setOnCheckedChangeListener(optionCheckListener);

		// Cancelling the dialog goes through DialogCancelListener, which is given this instance
		// and the context.
		dialogBox.setOnCancelListener(new DialogCancelListener(this, c));
		dialogBox.showTranslucent();
	}
	
/**
 * Fills the six slots from Advance.cfg. If the file is missing, every slot gets its key and an
 * empty value, and the defaults are written to disk. A slot key that is absent from an existing
 * file also reads as empty.
 */
public void loadAdvanceConfig(Context context) {
		
		Properties property = new Properties();
		FileInputStream f;
		try {
			f = context.openFileInput("Advance.cfg");
			try {
				property.load(f);
				f.close();
			} catch (IOException e) {
				// If load fails partway, the entries read so far are still used below, and an
				// empty result follows the empty-file path.
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			advanceConfig.slot1.key = "RUBIK_CUBE";
			advanceConfig.slot1.value = "";
			advanceConfig.slot2.key = "RUBIK_CLOCK";
			advanceConfig.slot2.value = "";
			advanceConfig.slot3.key = "STEP_COUNTER";
			advanceConfig.slot3.value = "";
			advanceConfig.slot4.key = "GRAVITY_CUBE";
			advanceConfig.slot4.value = "";
			advanceConfig.slot5.key = "STYLE1";
			advanceConfig.slot5.value = "";
			advanceConfig.slot6.key = "METHOD1_SOLVES";
			advanceConfig.slot6.value = "";
			saveAdvanceConfig(context);
			
			e.printStackTrace();
			System.out.println("Load adv config:" + e.getMessage());
			return;
		}
		
		if (property.entrySet().isEmpty()) {
			// An empty file is written anew with the defaults, as a missing one is.
			context.deleteFile("Advance.cfg");
			// The recursion ends after one step: with the file deleted, openFileInput throws
			// FileNotFoundException, and the defaults branch writes a fresh file.
			loadAdvanceConfig(context);
		} else {
			//初始化高级功能配置
			//rubik_cube
			advanceConfig.slot1.key = "RUBIK_CUBE";
			if (property.containsKey("RUBIK_CUBE")){
				advanceConfig.slot1.value = property.getProperty("RUBIK_CUBE");
			} else {
				advanceConfig.slot1.value = "";
			}
			
			//rubik_clock
			advanceConfig.slot2.key = "RUBIK_CLOCK";
			if (property.containsKey("RUBIK_CLOCK")){
				advanceConfig.slot2.value = property.getProperty("RUBIK_CLOCK");
			} else {
				advanceConfig.slot2.value = "";
			}
			
			//step_counter
			advanceConfig.slot3.key = "STEP_COUNTER";
			if (property.containsKey("STEP_COUNTER")){
				advanceConfig.slot3.value = property.getProperty("STEP_COUNTER");
			} else {
				advanceConfig.slot3.value = "";
			}
			
			//gravity_cube
			advanceConfig.slot4.key = "GRAVITY_CUBE";
			if (property.containsKey("GRAVITY_CUBE")){
				advanceConfig.slot4.value = property.getProperty("GRAVITY_CUBE");
			} else {
				advanceConfig.slot4.value = "";
			}
			
			//style1
			advanceConfig.slot5.key = "STYLE1";
			if (property.containsKey("STYLE1")){
				advanceConfig.slot5.value = property.getProperty("STYLE1");
			} else {
				advanceConfig.slot5.value = "";
			}
			
			//method1_solves
			advanceConfig.slot6.key = "METHOD1_SOLVES";
			if (property.containsKey("METHOD1_SOLVES")){
				advanceConfig.slot6.value = property.getProperty("METHOD1_SOLVES");
			} else {
				advanceConfig.slot6.value = "";
			}
		}
	}

	/**
	 * Returns 1 without showing anything when dialogs are not allowed; otherwise it returns what
	 * OneRetryClickListener leaves in dialogBox.result.
	 */
	public int showSuggestDialog(final Context c, Resources res) {
		int result = 1;

		if (!CrazyCubeMain.canShowDialog()){
			result = 1;
		} else {
			String szMsg = res.getString(R.string.tipSuggest);
			MessageDialog dialogBox = new MessageDialog(this, c);
			dialogBox.setMessage(szMsg);
			dialogBox.setTitle(R.string.dialogSuggest);
			dialogBox.setIcon(R.drawable.icon);
			dialogBox.setButton(c.getString(R.string.dialogIKnow),
					new OneRetryClickListener(this, dialogBox));
			dialogBox.showTranslucent();

			result = dialogBox.result;
		}

		return result;
	}

	/**
	 * 存储设置参数
	 * 
	 * @param context
	 */
	public void saveConfig(Context context) {
		// Stores every option as its string form; the key spellings, including
		// "ShowDesktopButtom", must match loadConfig exactly, or the value is silently not read
		// back.
		Properties property = new Properties();
		property.put("Shake", Boolean.toString(settings.shake));
		property.put("Support180", Boolean.toString(settings.support180));
		property.put("CenterPlate", Boolean.toString(settings.centerPlate));
		property.put("ShowDesktopButtom", Boolean.toString(settings.showDesktopButton));
		property.put("ShowUnseenPlate", Boolean.toString(settings.showUnseenPlate));
		property.put("ShowTimer", Boolean.toString(settings.showTimer));
		property.put("ShowStep", Boolean.toString(settings.showStep));
		property.put("BackgroundMusic", Boolean.toString(settings.backgroundMusic));
		property.put("RotateSound", Boolean.toString(settings.rotateSound));
		// 引导模式选项
		property.put("ShowStudy", Boolean.toString(settings.showStudy));
		property.put("IntelligentTip", Boolean.toString(settings.intelligentTip));
		property.put("IntelligentText", Boolean.toString(settings.intelligentText));
		property.put("ShowStar", Boolean.toString(settings.showStar));
		property.put("ShowTip", Boolean.toString(settings.showTip));
		property.put("TipGraph", Boolean.toString(settings.tipGraph));
		// 以整数存储缩放比例
		property.put("ZoomFactor", Integer.toString(settings.zoomFactor));
		// 存储方法
		property.put("CubeMethod", Integer.toString(settings.cubeMethod));
		
		FileOutputStream f;
		try {
			// The file is replaced in full, so any keys not put above are dropped on each save.
			f = context.openFileOutput("CrazyCube.cfg", Context.MODE_PRIVATE);
			try {
				property.store(f, "");
				f.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 装载设置参数
	 * 
	 * @param context
	 */
	public void loadConfig(Context context) {
		// Fills settings from CrazyCube.cfg. A missing file, or one with no entries, causes the
		// current settings values to be written out as the new file, and nothing is read back.
		Properties property = new Properties();
		FileInputStream f;
		try {
			f = context.openFileInput("CrazyCube.cfg");
			try {
				property.load(f);
				f.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			saveConfig(context);
			e.printStackTrace();

			System.out.println("Loadconfig:" + e.getMessage());
			return;
		}

		if (property.entrySet().isEmpty()) {
			saveConfig(context);
		} else {
			// Each key is applied only if present, so an absent key keeps the field's current
			// value. Boolean.parseBoolean maps any text other than a case-insensitive "true" to
			// false.
			if (property.containsKey("Shake"))
				settings.shake = Boolean.parseBoolean(property.get("Shake").toString());

			if (property.containsKey("Support180"))
				settings.support180 = Boolean.parseBoolean(property.get("Support180").toString());

			if (property.containsKey("CenterPlate"))
				settings.centerPlate = Boolean.parseBoolean(property.get("CenterPlate").toString());

			if (property.containsKey("ShowDesktopButtom"))
				settings.showDesktopButton = Boolean.parseBoolean(property.get("ShowDesktopButtom").toString());

			if (property.containsKey("ShowUnseenPlate"))
				settings.showUnseenPlate = Boolean.parseBoolean(property.get("ShowUnseenPlate").toString());

			if (property.containsKey("ShowTimer"))
				settings.showTimer = Boolean.parseBoolean(property.get("ShowTimer").toString());

			if (property.containsKey("ShowStep"))
				settings.showStep = Boolean.parseBoolean(property.get("ShowStep").toString());

			if (property.containsKey("BackgroundMusic"))
				settings.backgroundMusic = Boolean.parseBoolean(property.get("BackgroundMusic").toString());

			if (property.containsKey("RotateSound"))
				settings.rotateSound = Boolean.parseBoolean(property.get("RotateSound").toString());

			if (property.containsKey("ShowStudy"))
				settings.showStudy = Boolean.parseBoolean(property.get("ShowStudy").toString());

			if (property.containsKey("IntelligentTip"))
				settings.intelligentTip = Boolean.parseBoolean(property.get("IntelligentTip")
						.toString());

			if (property.containsKey("IntelligentText"))
				settings.intelligentText = Boolean.parseBoolean(property.get("IntelligentText")
						.toString());

			if (property.containsKey("ShowStar"))
				settings.showStar = Boolean.parseBoolean(property.get("ShowStar").toString());

			if (property.containsKey("ShowTip"))
				settings.showTip = Boolean.parseBoolean(property.get("ShowTip").toString());

			if (property.containsKey("TipGraph"))
				settings.tipGraph = Boolean.parseBoolean(property.get("TipGraph").toString());

			if (property.containsKey("ZoomFactor")) {
				// ZoomFactor is stored as a whole number, and the scale is derived from it; for
				// example, 150 gives a zoomScale of 1.5f. Non-numeric text makes parseInt throw
				// NumberFormatException, which is not caught here.
				settings.zoomFactor = Integer.parseInt(property.get("ZoomFactor").toString());
				settings.zoomScale = settings.zoomFactor / 100.0f;
			}
			// cubeMethod is read as a raw int with no range check; showSetupDialog only acts on
			// the values 1 and 2.
			if(property.containsKey("CubeMethod")){
				settings.cubeMethod = Integer.parseInt(property.get("CubeMethod").toString());
			}
		}
	}

	/**
	 * Chooses the help layout by the current solve method and wires up to seven helpBtn buttons to
	 * one shared HelpButtonListener.
	 */
	public void showHelpDialog(final Context c) {
		MessageDialog dialogBox = new MessageDialog(this, c);
		dialogBox.setTitle(R.string.menuHelp);
		dialogBox.setIcon(R.drawable.icon);
		LayoutInflater inflater = LayoutInflater.from(c);
		View mainView = null;
		if (CrazyCubeMain.solveMethod == SolveMethod.LAYER_FIRST) {
			mainView = inflater.inflate(R.layout.help_method1, null);
		} else if (CrazyCubeMain.solveMethod == SolveMethod.BRIDGE) {
			mainView = inflater.inflate(R.layout.help_method2, null);
		} else {
			System.out.println("Cube method error");
		}
		dialogBox.setView(mainView);
		Button helpbtn1 = (Button) mainView.findViewById(R.id.helpBtn1);
		Button helpbtn2 = (Button) mainView.findViewById(R.id.helpBtn2);
		Button helpbtn3 = (Button) mainView.findViewById(R.id.helpBtn3);
		Button helpbtn4 = (Button) mainView.findViewById(R.id.helpBtn4);
		Button helpbtn5 = (Button) mainView.findViewById(R.id.helpBtn5);
		Button helpbtn6 = (Button) mainView.findViewById(R.id.helpBtn6);
		Button helpbtn7 = (Button) mainView.findViewById(R.id.helpBtn7);
		HelpButtonListener helpbtnlistener = new HelpButtonListener(this, c);
		// Each lookup is null-checked, so a layout that lacks a given helpBtn id simply leaves
		// that button unwired.
		if (helpbtn1 != null) {
			helpbtn1.setOnClickListener(helpbtnlistener);
		}
		if (helpbtn2 != null) {
			helpbtn2.setOnClickListener(helpbtnlistener);
		}
		if (helpbtn3 != null) {
			helpbtn3.setOnClickListener(helpbtnlistener);
		}
		if (helpbtn4 != null) {
			helpbtn4.setOnClickListener(helpbtnlistener);
		}
		if (helpbtn5 != null) {
			helpbtn5.setOnClickListener(helpbtnlistener);
		}
		if (helpbtn6 != null) {
			helpbtn6.setOnClickListener(helpbtnlistener);
		}
		if (helpbtn7 != null) {
			helpbtn7.setOnClickListener(helpbtnlistener);
		}
		dialogBox.showTranslucent();
	}

}
