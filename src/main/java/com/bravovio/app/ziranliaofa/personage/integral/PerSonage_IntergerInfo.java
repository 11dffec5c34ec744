/*
 * Declares an empty class with no fields or methods.
 */
package com.bravovio.app.ziranliaofa.personage.integral;

public class PerSonage_IntergerInfo {
}
