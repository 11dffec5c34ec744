/*
 * Sets a view's background to the star drawable matching a score from 0 to 10 (start_0 to
 * start_10); scores outside that range leave the background unchanged.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

import android.view.View;

import com.bravovio.app.ziranliaofa.R;

public class fangfa{
	
	public  fangfa(){
		
	}
	
	
public void switchstart(int score2, View view) {
		
		// For example, a score of 7 sets start_7, while -1 or 11 fall to default and change
		// nothing.
		switch (score2) {
		case 0:
			view.setBackgroundResource(R.drawable.start_0);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.start_1);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.start_2);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.start_3);
			break;
		case 4:
			view.setBackgroundResource(R.drawable.start_4);
			break;
		case 5:
			view.setBackgroundResource(R.drawable.start_5);
			break;
		case 6:
			view.setBackgroundResource(R.drawable.start_6);
			break;
		case 7:
			view.setBackgroundResource(R.drawable.start_7);
			break;
		case 8:
			view.setBackgroundResource(R.drawable.start_8);
			break;
		case 9:
			view.setBackgroundResource(R.drawable.start_9);
			break;
		case 10:
			view.setBackgroundResource(R.drawable.start_10);
			break;
		default:
			break;
		}
	}

}
