/*
 * Checks the static geometry and random helpers of CollisionChecker against small worked cases:
 * points in rectangles, overlapping rectangles, angles, steps and distances, and the range of
 * random numbers.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollisionCheckerTest {
    /**
     * Read as two corners, (10,20) and (30,40): the asserts below show both corners count as
     * inside.
     */
    private static final short[] RECT = {10, 20, 30, 40};

    @Test
    public void rectanglesHoldTheirEdges() {
        assertTrue(CollisionChecker.contains(10, 20, RECT));
        assertTrue(CollisionChecker.contains(30, 40, RECT));
        assertFalse(CollisionChecker.contains(9, 30, RECT));
        assertFalse(CollisionChecker.hitTest(20, 41, RECT));
    }

    @Test
    public void rectanglesOverlapWhenTheyShareAPoint() {
        // Touching at only the corner (30,40) counts as overlap, while starting one unit past an
        // edge (31, 41) does not.
        assertTrue(CollisionChecker.overlaps(RECT, new short[]{30, 40, 50, 60}));
        assertFalse(CollisionChecker.overlaps(RECT, new short[]{31, 20, 50, 40}));
        assertFalse(CollisionChecker.overlaps(RECT, new short[]{10, 41, 30, 60}));
    }

    @Test
    public void anglesAndStepsAgree() {
        assertEquals(0, CollisionChecker.angle(5, 0));
        assertEquals(90, CollisionChecker.angle(0, 5));
        // Straight down the negative y axis gives 270, not -90.
        assertEquals(270, CollisionChecker.angle(0, -5));
        assertEquals(-10, CollisionChecker.projectX(10, 180));
        assertEquals(10, CollisionChecker.projectY(10, 90));
        assertEquals(5, CollisionChecker.distance(3, -4));
    }

    @Test
    public void randomNumbersStayInTheirRangeBothEndsIncluded() {
        boolean low = false;
        boolean high = false;
        // Over 2000 draws both 0 and 4 turn up, so the final check fails if either end is left
        // out.
        for (int i = 0; i < 2000; i++) {
            int r = CollisionChecker.random(0, 4);
            assertTrue(r >= 0 && r <= 4);
            low |= r == 0;
            high |= r == 4;
        }
        assertTrue(low && high);
    }
}
