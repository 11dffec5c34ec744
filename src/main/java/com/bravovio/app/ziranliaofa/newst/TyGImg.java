package com.bravovio.app.ziranliaofa.newst;

import com.bravovio.app.ziranliaofa.personage.tyslifeshow.Ued_IMG;

/**
 * One picture of a product-show post: only img_url, as a life-show picture.
 */
public class TyGImg extends Ued_IMG {
}
