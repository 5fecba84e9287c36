/*
 * Marker interface extending EventListener with no methods to implement.
 */
package elong.cube2;

import java.util.EventListener;

public interface GenericListener extends EventListener
{
}
