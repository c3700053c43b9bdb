// Stand-in for libGDX's Android backend, which needs a GL surface and Android native libraries that
// Robolectric cannot provide; GL is a no-op here.
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;

import com.badlogic.gdx.AbstractInput;
import com.badlogic.gdx.InputProcessor;

/**
 * Touch input. The content view hands its MotionEvents to {@link #onTouch}, which updates the
 * pointer state and passes the touches straight on to the input processor, in screen pixels with
 * y down. There are no sensors and no on-screen keyboard; keys are left to the activity.
 */
public class AndroidInput extends AbstractInput {
    private static final int MAX_POINTERS = 20;

    private final int[] pointerIds = new int[MAX_POINTERS];
    private final int[] x = new int[MAX_POINTERS];
    private final int[] y = new int[MAX_POINTERS];
    private final int[] deltaX = new int[MAX_POINTERS];
    private final int[] deltaY = new int[MAX_POINTERS];
    private final boolean[] touched = new boolean[MAX_POINTERS];
    private final float[] pressure = new float[MAX_POINTERS];
    private boolean justTouched;
    private long currentEventTime;
    private InputProcessor processor;
    private final AndroidGraphics graphics;

    AndroidInput(AndroidGraphics graphics) {
        this.graphics = graphics;
        for (int i = 0; i < MAX_POINTERS; i++) {
            pointerIds[i] = -1;
        }
    }

    /** Handles a touch of the content view. */
    boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        currentEventTime = event.getEventTime() * 1000000L;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = event.getActionIndex();
                int pointer = freeSlot();
                if (pointer < 0) {
                    break;
                }
                pointerIds[pointer] = event.getPointerId(index);
                setPosition(pointer, event, index, true);
                touched[pointer] = true;
                justTouched = true;
                if (processor != null) {
                    // The processor is called at once, on the thread that delivered the
                    // MotionEvent, unlike libGDX, which queues touch events and hands them to the
                    // processor on the render thread before the next frame.
                    processor.touchDown(x[pointer], y[pointer], pointer, Buttons.LEFT);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                for (int index = 0; index < event.getPointerCount(); index++) {
                    int pointer = slotOf(event.getPointerId(index));
                    if (pointer < 0) {
                        continue;
                    }
                    setPosition(pointer, event, index, false);
                    if (processor != null) {
                        processor.touchDragged(x[pointer], y[pointer], pointer);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // CANCEL ends every pointer; UP and POINTER_UP only the one that went up.
                int from = action == MotionEvent.ACTION_CANCEL ? 0 : event.getActionIndex();
                int to = action == MotionEvent.ACTION_CANCEL ? event.getPointerCount() : from + 1;
                for (int index = from; index < to; index++) {
                    int pointer = slotOf(event.getPointerId(index));
                    if (pointer < 0) {
                        continue;
                    }
                    setPosition(pointer, event, index, false);
                    touched[pointer] = false;
                    pressure[pointer] = 0;
                    pointerIds[pointer] = -1;
                    if (processor != null) {
                        processor.touchUp(x[pointer], y[pointer], pointer, Buttons.LEFT);
                    }
                }
                break;
            }
            default:
                break;
        }
        graphics.requestRendering();
        return true;
    }

    /** Called after each frame: "just touched" lasts one frame. */
    void endFrame() {
        justTouched = false;
    }

    private void setPosition(int pointer, MotionEvent event, int index, boolean down) {
        int newX = (int) event.getX(index);
        int newY = (int) event.getY(index);
        deltaX[pointer] = down ? 0 : newX - x[pointer];
        deltaY[pointer] = down ? 0 : newY - y[pointer];
        x[pointer] = newX;
        y[pointer] = newY;
        pressure[pointer] = event.getPressure(index);
    }

    private int freeSlot() {
        return slotOf(-1);
    }

    private int slotOf(int pointerId) {
        for (int i = 0; i < MAX_POINTERS; i++) {
            if (pointerIds[i] == pointerId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public float getAccelerometerX() {
        // Accelerometer, gyroscope and orientation values are always 0 in this stub, whereas
        // libGDX reads the sensors when they are enabled.
        return 0;
    }

    @Override
    public float getAccelerometerY() {
        return 0;
    }

    @Override
    public float getAccelerometerZ() {
        return 0;
    }

    @Override
    public float getGyroscopeX() {
        return 0;
    }

    @Override
    public float getGyroscopeY() {
        return 0;
    }

    @Override
    public float getGyroscopeZ() {
        return 0;
    }

    @Override
    public int getMaxPointers() {
        return MAX_POINTERS;
    }

    @Override
    public int getX() {
        return x[0];
    }

    @Override
    public int getX(int pointer) {
        return x[pointer];
    }

    @Override
    public int getDeltaX() {
        return deltaX[0];
    }

    @Override
    public int getDeltaX(int pointer) {
        return deltaX[pointer];
    }

    @Override
    public int getY() {
        return y[0];
    }

    @Override
    public int getY(int pointer) {
        return y[pointer];
    }

    @Override
    public int getDeltaY() {
        return deltaY[0];
    }

    @Override
    public int getDeltaY(int pointer) {
        return deltaY[pointer];
    }

    @Override
    public boolean isTouched() {
        for (boolean t : touched) {
            if (t) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean justTouched() {
        return justTouched;
    }

    @Override
    public boolean isTouched(int pointer) {
        return touched[pointer];
    }

    @Override
    public float getPressure() {
        return pressure[0];
    }

    @Override
    public float getPressure(int pointer) {
        return pressure[pointer];
    }

    @Override
    public boolean isButtonPressed(int button) {
        return button == Buttons.LEFT && isTouched();
    }

    @Override
    public boolean isButtonJustPressed(int button) {
        return button == Buttons.LEFT && justTouched;
    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint) {
        // The listener is cancelled at once and no dialog is shown, unlike libGDX, which opens a
        // text input dialog.
        listener.canceled();
    }

    @Override
    public void getTextInput(TextInputListener listener, String title, String text, String hint,
            OnscreenKeyboardType type) {
        listener.canceled();
    }

    @Override
    public void setOnscreenKeyboardVisible(boolean visible) {
    }

    @Override
    public void setOnscreenKeyboardVisible(boolean visible, OnscreenKeyboardType type) {
    }

    /**
     * Vibration does nothing in this stub, whereas libGDX drives the device vibrator.
     */
    @Override
    public void vibrate(int milliseconds) {
    }

    @Override
    public void vibrate(long[] pattern, int repeat) {
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public float getAzimuth() {
        return 0;
    }

    @Override
    public float getPitch() {
        return 0;
    }

    @Override
    public float getRoll() {
        return 0;
    }

    @Override
    public void getRotationMatrix(float[] matrix) {
    }

    @Override
    public long getCurrentEventTime() {
        return currentEventTime;
    }

    @Override
    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return processor;
    }

    @Override
    public boolean isPeripheralAvailable(Peripheral peripheral) {
        // Only the multitouch screen is reported, whereas libGDX also reports the sensors,
        // keyboards and vibrator the device has.
        return peripheral == Peripheral.MultitouchScreen;
    }

    @Override
    public int getRotation() {
        // Always 0 here, whereas libGDX reads the display's current rotation and works out the
        // native orientation from it rather than fixing it to landscape.
        return 0;
    }

    @Override
    public Orientation getNativeOrientation() {
        return Orientation.Landscape;
    }

    @Override
    public void setCursorCatched(boolean catched) {
    }

    @Override
    public boolean isCursorCatched() {
        return false;
    }

    @Override
    public void setCursorPosition(int x, int y) {
    }
}
