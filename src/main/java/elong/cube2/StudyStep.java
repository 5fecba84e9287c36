/*
 * Enumerates study progress: none, seven numbered steps and a finish state.
 */
package elong.cube2;

public enum StudyStep
{
    STUDY_NONE,
    STUDY_STEP1,
    STUDY_STEP2,
    STUDY_STEP3,
    STUDY_STEP4,
    STUDY_STEP5,
    STUDY_STEP6,
    STUDY_STEP7,
    STUDY_FINISH
}
