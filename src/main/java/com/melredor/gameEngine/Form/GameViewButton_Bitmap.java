/*
 * Draws an image button on an Android Canvas, shifted left by a camera x, and tracks its pressed
 * state from raw touch actions. While the button is not open, a cover bitmap is drawn on top.
 * onTouchEvent updates the state and reports clicks, and onDraw picks the bitmap from that state.
 */
package com.melredor.gameEngine.Form;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class GameViewButton_Bitmap {

	public static final int BUTTON_STATE_PRESSED = 1;
	public static final int BUTTON_STATE_RELEASED = 0;

	private Bitmap releasedBtm;
	private Bitmap pressedBtm;
	private Bitmap coverBtm;
	private int state = BUTTON_STATE_RELEASED;

	private int x;
	private int y;
	private int width;
	private int height;

	private boolean isOpen;

	/**
	 * Size comes from the released bitmap, so that bitmap must not be null. The cover is kept only
	 * when the button is built closed, so calling setOpen(false) later on a button built open
	 * draws no cover.
	 */
	public GameViewButton_Bitmap(Bitmap released, Bitmap pressed, Bitmap cover, int x, int y, boolean isOpen) {
		releasedBtm = released;
		pressedBtm = pressed;
		this.isOpen = isOpen;
		if(!isOpen)
			coverBtm = cover;
		this.x = x;
		this.y = y;
		this.width = released.getWidth();
		this.height = released.getHeight();
	}

	/**
	 * Drops the bitmap references; after that, onDraw's null checks make it draw nothing.
	 */
	public void clearButton(){
		if(releasedBtm!=null)	{
			releasedBtm=null;
		}
		if(pressedBtm!=null)	{
			pressedBtm=null;
		}
		if(coverBtm!=null)	{
			coverBtm=null;
		}
	}

	public int getState() {
		return state;
	}

	public boolean isInThis(float x2, float y2) {
		// Bounds are exclusive: with x 100 and width 50, touches at 100 or 150 miss. No camera
		// offset is applied to this test.
		return (x2 > x) && (x2 < x + width) && (y2 > y) && (y2 < y + height);
	}

	public void onDraw(Canvas canvas, Paint paint, float cameraX) {
		switch (state) {
		case BUTTON_STATE_RELEASED:
			if (releasedBtm != null)
				canvas.drawBitmap( releasedBtm, x-cameraX, y, paint);
			if (!isOpen && coverBtm != null)
				canvas.drawBitmap(coverBtm, x-cameraX, y, paint);
			break;
		case BUTTON_STATE_PRESSED:
			if (pressedBtm != null)
				canvas.drawBitmap( pressedBtm, x-cameraX, y, paint);
			if (!isOpen && coverBtm != null)
				canvas.drawBitmap(coverBtm, x-cameraX, y, paint);
			break;
		}
	}

	/**
	 * Returns true only for an up action inside the bounds while the state is pressed. Moving
	 * outside releases the button, and the later up then reports no click.
	 */
	public boolean onTouchEvent(int action, float x2, float y2) {
		boolean toReturn = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (isInThis(x2, y2)) {
				state = BUTTON_STATE_PRESSED;
			} else {
				state = BUTTON_STATE_RELEASED;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isInThis(x2, y2)) {
			} else {
				state = BUTTON_STATE_RELEASED;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isInThis(x2, y2)) {
				if (state == BUTTON_STATE_PRESSED){
					state = BUTTON_STATE_RELEASED;
					toReturn = true;
				}
			} else {
				state = BUTTON_STATE_RELEASED;
			}
			break;
		}
		return toReturn;
	}
	
	public void setOpen(boolean isopen){
		this.isOpen = isopen;
	}
	
	public void setState(int _state){
		this.state = _state;
		
	}

}
