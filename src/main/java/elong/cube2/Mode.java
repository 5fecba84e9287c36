/*
 * Enumerates four operating modes: init, play, study and auto.
 */
package elong.cube2;

public enum Mode
{
    INIT_MODE,
    PLAY_MODE,
    STUDY_MODE,
    AUTO_MODE
}
