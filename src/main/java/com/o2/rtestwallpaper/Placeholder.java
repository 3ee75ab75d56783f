/*
 * Declares an empty final class with no members or behavior.
 */
package com.o2.rtestwallpaper;

public final class Placeholder
{
}
