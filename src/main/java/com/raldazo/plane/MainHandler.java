/*
 * Maps message codes to activity calls: 7 menu, 8 battle with arg1 as score, 9 stop and exit;
 * others are ignored.
 */
package com.raldazo.plane;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg){
		if(msg.what == 7){
			activity.showMenu();
		}else if(msg.what == 8){
			activity.showBattle(msg.arg1);
		}else if(msg.what == 9){
			activity.stopAndExit();
		}
	}
}
