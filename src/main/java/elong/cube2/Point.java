/*
 * Mutable row and column pair bound to a parent Cube.
 */
package elong.cube2;

public final class Point
{
    final Cube parent;

    public int row;
    public int column;

    public Point(Cube parent)
    {
        this.parent = parent;
    }
}
