/*
 * Callback contract that hands an implementer a background alpha value as a float.
 */
package com.bravovio.app.ziranliaofa.personage;

public interface GWCClickHelp {

	void GWCClickHelp(float bg_alpha);

}
