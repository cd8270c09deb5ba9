/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package dev.zenrilor.renderers;

public class BatteryBlockEntityRenderer {
}
