/*
 * Background thread that calls updateMusic up to five times, about 50 ms apart, yielding while it
 * waits; clearing isrun stops it early.
 */
package com.melredor.gameEngine.Form;

import app.game.GameView;

public class LockThread extends Thread {
	
	public boolean isrun = true;
	public void run() {
		int count=0;
		while(count<5&&isrun){
			long startTime = System.currentTimeMillis() + 50L;
			count++;
			GameView.instance.updateMusic();
			
			while(startTime > System.currentTimeMillis()){
				Thread.yield();
				}
		}
	
}
}
