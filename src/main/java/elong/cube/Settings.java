package elong.cube;

/**
 * The user settings that SettingsDialogs stores in CrazyCube.cfg, with their defaults.
 */
public final class Settings
{
	final SettingsDialogs owner;
	public boolean shake = false;
	public boolean support180 = false;
	public boolean centerPlate = true;
	public boolean showDesktopButton = true;
	public boolean showUnseenPlate = true;
	public boolean showTimer = true;
	public boolean showStep = true;
	public boolean backgroundMusic = false;
	public boolean rotateSound = true;
	public boolean showStudy = true;
	public boolean intelligentTip = true;
	public boolean intelligentText = true;
	public boolean showStar = true;
	public boolean showTip = true;
	public boolean tipGraph = true;
	public int zoomFactor = 100;
	public float zoomScale = 1.0f;
	public int cubeMethod = 2;
	/** Whether the desktop's menu panel is open; not stored. */
	public boolean menuOpen = false;

	public Settings(SettingsDialogs owner)
	{
		this.owner = owner;
	}
}
