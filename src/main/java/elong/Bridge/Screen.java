package elong.Bridge;

/**
 * The screen the desktop shows: plain play or a study level.
 */
public enum Screen
{
    MAIN_PLAY,
    MAIN_STUDY
}
