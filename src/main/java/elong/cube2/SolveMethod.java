/*
 * Enumerates the two solving methods: layer first and bridge.
 */
package elong.cube2;

public enum SolveMethod
{
    LAYER_FIRST,
    BRIDGE
}
