/*
 * Declares an empty class with no fields or methods.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

public class Tys_BaseActivity {

}
