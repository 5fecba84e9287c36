/*
 * Enumerates eight completion states: a none value followed by seven numbered states.
 */
package elong.cube2;

public enum CompletionStatus
{
    COMPLED_NONE,
    COMPLED_STATUS1,
    COMPLED_STATUS2,
    COMPLED_STATUS3,
    COMPLED_STATUS4,
    COMPLED_STATUS5,
    COMPLED_STATUS6,
    COMPLED_STATUS7
}
