package elong.cube;

/**
 * The desktop items a user can select.
 */
public enum Selection
{
    SELE_HELP,
    SELE_ZOOMOUT,
    SELE_ZOOMIN,
    SELE_DISRUPT,
    SELE_AUTOPLAY,
    SELE_RESTART,
    SELE_STUDY,
    SELE_STAR,
    SELE_MENU,
    SELE_SETUP,
    SELE_TIMER,
    SELE_STEP,
    SELE_PLAY,
    SELE_ABOUT,
    SELE_ADVANCE,
    SELE_INVALID
}
