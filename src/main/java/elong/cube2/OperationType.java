/*
 * Enumerates the seven operation kinds an OperationEvent can report.
 */
package elong.cube2;

public enum OperationType
{
    BUTTON,
    ROTATE,
    TIP,
    UNDO,
    ABNORMAL,
    FINISH,
    BACKGROUD
}
