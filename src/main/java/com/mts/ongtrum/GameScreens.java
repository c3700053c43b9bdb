package com.mts.ongtrum;

import app.game.GameView;
import app.game.config.ScreenConfig;
import app.game.input.Input;
import app.game.ui.Control;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.data.libgdxjar.LibgdxGraphics;

/**
 * The libGDX listener: it owns the cameras, the two sprite batches and the touch input, and each
 * frame runs GameView.instance.render().
 */
public class GameScreens implements ApplicationListener {
    /** The scene camera; screen 34 zooms it. It shows the 800 x 480 design space. */
    public static OrthographicCamera camera;
    public static float defaultZoom = 1.0F;
    /** The listener itself. */
    public static GameScreens current;
    // The scene batch draws through the scene camera.
    public static SpriteBatch sceneBatch;
    // The fixed batch draws the HUD and dialogs and never zooms.
    public static SpriteBatch uiBatch;
    public static InputProcessor gameInput;
    private static OrthographicCamera fixedCamera;

    @Override
    public void create() {
        current = this;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, ScreenConfig.width, ScreenConfig.height);
        fixedCamera = new OrthographicCamera();
        fixedCamera.setToOrtho(false, ScreenConfig.width, ScreenConfig.height);
        sceneBatch = new SpriteBatch();
        uiBatch = new SpriteBatch();
        GameView.graphics = new LibgdxGraphics();
        gameInput = new TouchInput();
        Gdx.input.setInputProcessor(gameInput);
        update();
        // The game starts on its loading screen.
        GameView.setState(0);
    }

    /** Applies camera moves and zoom to the batches. */
    public void update() {
        camera.update();
        fixedCamera.update();
        sceneBatch.setProjectionMatrix(camera.combined);
        uiBatch.setProjectionMatrix(fixedCamera.combined);
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        update();
        LibgdxGraphics.Batch = sceneBatch;
        sceneBatch.begin();
        GameView.instance.render();
        if (LibgdxGraphics.Batch.isDrawing()) {
            LibgdxGraphics.Batch.end();
        }
    }

    @Override
    public void resize(int width, int height) {
        LibgdxGraphics.Libgdx_ScreenW = width;
        LibgdxGraphics.Libgdx_ScreenH = height;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        sceneBatch.dispose();
        uiBatch.dispose();
    }

    /**
     * Touches in screen pixels become design coordinates and go to the handler of the screen
     * showing. Type 0 is a press, 2 a move and 1 a release, as GameView's handlers take them.
     */
    static class TouchInput extends InputAdapter {
        @Override
        public boolean touchDown(int screenX, int screenY, int pointer, int button) {
            return touch(screenX, screenY, pointer, 0);
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
            return touch(screenX, screenY, pointer, 2);
        }

        @Override
        public boolean touchUp(int screenX, int screenY, int pointer, int button) {
            return touch(screenX, screenY, pointer, 1);
        }

        private boolean touch(int screenX, int screenY, int pointer, int type) {
            int x = screenX * ScreenConfig.width / Math.max(1, Gdx.graphics.getWidth());
            int y = screenY * ScreenConfig.height / Math.max(1, Gdx.graphics.getHeight());
            switch (GameView.screenId) {
                case 2:
                    GameView.handleTouchUp(x, y, type);
                    break;
                case 36:
                    GameView.handleTouch(x, y, type);
                    break;
                case 9:
                case 10:
                case 21:
                case 22:
                    if (type == 0) {
                        GameView.handleTouch(x, y);
                    } else if (type == 1) {
                        GameView.releaseFlag(-1);
                    }
                    break;
                case 33:
                    GameView.touchX = type == 1 ? -1 : x;
                    GameView.touchY = type == 1 ? -1 : y;
                    break;
                default:
                    Control.touchAll(x, y, pointer, type);
                    break;
            }
            if (type == 1) {
                Input.tap();
            }
            return true;
        }
    }
}
