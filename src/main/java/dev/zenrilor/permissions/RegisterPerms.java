/*
 * Declares the RegisterPerms class, which has no fields or methods.
 */
package dev.zenrilor.permissions;

public class RegisterPerms {
}
