package app.game.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.GameView;
import app.game.camera.Camera;
import app.game.input.Input;
import app.game.state.AnswerState;

import com.data.systemui.MyDialog;
import com.mts.ongtrum.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CombatTest {
    /** Level 2 (map 1): its entry 2 is a soldier at x 700, entry 4 a soldier at x 1088. */
    private static final int FIRST = 2;
    private static final int SECOND = 4;

    /** The hero stands before entry's actor, which the camera has brought in. */
    private static Actor meet(int entry, int x) {
        GameView.player.posX = x << 8;
        GameView.player.direction = 0;
        assertTrue(GameHost.runUntil(() -> GameView.actorClassRefs[entry] >= 0, 60));
        return GameView.actorSlots[GameView.actorClassRefs[entry]];
    }

    @Test
    public void blowsAndSkillsTakeEnemiesDownForGoodAndCountTheKills() {
        GameHost.start();
        GameHost.runUntil(() -> GameView.screenId == 2, 300);
        GameView.levelStates[1] = 0;
        GameView.currentLevel = 1;
        GameView.setState(36);
        GameHost.runUntil(() -> false, 60);
        // The prepare screen's fight button.
        GameView.handleTouch(700, 450, 0);
        GameView.handleTouch(700, 450, 1);
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 4, 600));
        // The level's scene line at x 500 comes first; its dialog's OK goes on with the level.
        GameView.player.posX = 520 << 8;
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 15, 30));
        GameView.dialog.closeDialog(MyDialog.SHOWSCRIPTDIALOG);
        GameView.setState(16);
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 4, 10));

        int gold = Hero.gold;
        Actor soldier = meet(FIRST, 640);
        for (int i = 0; i < 200 && soldier.state != Actor.STATE_DEAD; i++) {
            GameView.player.posX = soldier.posX - (30 << 8);
            Input.handleKeys(Input.FIRE);
            GameHost.runUntil(() -> false, 1);
            Input.handleKeys(0);
            GameHost.runUntil(() -> false, 1);
        }
        assertEquals(Actor.STATE_DEAD, soldier.state);
        assertEquals(1, GameView.killCount);
        assertEquals(0, GameView.skillKills);
        assertEquals(gold + AnswerState.typeGold[1], Hero.gold);
        // Once the camera has left it and come back, the soldier still lies down and is not drawn.
        // On the way the level asks its quiz; an answer, as the quiz dialog's buttons give it,
        // goes on with the level.
        GameView.player.posX = 1900 << 8;
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 18, 30));
        AnswerState.answers[GameView.dialogIndex] = 1;
        GameView.dialog.closeDialog(MyDialog.DATiDIALOG);
        GameView.setState(16);
        assertTrue(GameHost.runUntil(() -> GameView.screenId == 4 && Camera.x > 1000, 60));
        GameView.player.posX = 640 << 8;
        assertTrue(GameHost.runUntil(() -> Camera.x < 400, 60));
        assertTrue(GameHost.runUntil(() -> !soldier.hasFlag(Actor.VISIBLE), 60));
        assertEquals(Actor.STATE_DEAD, soldier.state);

        // The blast skill costs 100 magic and its kill counts as a skill kill.
        Actor second = meet(SECOND, 1000);
        second.values[0] = 10;
        int mp = GameView.player.values[2];
        GameView.isSkillPressed = true;
        GameView.handleSkill(GameView.helpButtonRect[0], GameView.helpButtonRect[1]);
        assertEquals(mp - 100, GameView.player.values[2]);
        assertEquals(Actor.STATE_DEAD, second.state);
        assertEquals(2, GameView.killCount);
        assertEquals(1, GameView.skillKills);
        assertTrue(GameView.questPanel.skill.coolingDown);
    }
}
