/*
 * Mutable holder for two characters, bound to the Cube passed at construction.
 */
package elong.cube2;

public final class CharPair implements Cloneable
{
    final Cube parent;

    public char first;
    public char second;

    public CharPair(Cube parent)
    {
        this.parent = parent;
    }
}
