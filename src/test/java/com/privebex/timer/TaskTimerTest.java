/*
 * Checks that a DayTaskTimer's first run falls at the given minute today, or tomorrow once that
 * minute has passed, and that an HourTaskTimer really runs its task.
 */
package com.privebex.timer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TaskTimerTest {

    @Test
    void dayTimerRunsNextAtTheTimeOfDay() {
        for (int minutes : new int[]{2, -1}) {
            Calendar at = Calendar.getInstance();
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            at.add(Calendar.MINUTE, minutes);
            DayTaskTimer timer = new DayTaskTimer(new SynDayTask(), new SimpleDateFormat("HH:mm").format(at.getTime()));
            // The timer is cancelled at once because only getFirstRunDate is under test; two
            // minutes ahead stays today even if the clock moves on during the test.
            timer.timer.cancel();
            if (minutes < 0) {
                // already past today: tomorrow
                at.add(Calendar.DAY_OF_MONTH, 1);
            }
            assertEquals(at.getTime(), timer.getFirstRunDate());
        }
    }

    @Test
    void hourTimerRunsItsTask() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // The method reference makes the latch's countDown the Task, so await succeeds only after
        // run has been called.
        HourTaskTimer timer = new HourTaskTimer(ran::countDown, "22:00");
        try {
            assertTrue(ran.await(5, TimeUnit.SECONDS));
        } finally {
            timer.timer.cancel();
        }
    }
}
