package com.norrolio.l3_common.model.bean;

import java.util.Map;

/**
 * Events sent over Arad.bus.
 */
public class EventModel {

    /**
     * A purchase was paid.
     */
    public static class BuySuccess {
    }

    /**
     * A live lesson time slot was booked.
     */
    public static class OnAppointmentClass {
    }

    /**
     * A new evaluation of a recorded lesson was sent.
     */
    public static class OnlineLessonNewEvaluation {
    }

    /**
     * The user picked a grade.
     */
    public static class OnGradeSelected {
    }

    /**
     * The user logged in.
     */
    public static class LoginEvent {
    }

    /**
     * The logged-in user's data was reloaded.
     */
    public static class RefreshUser {
    }

    /**
     * A period of a recorded lesson was chosen for playing.
     */
    public static class OnlineLessonChangePeriod {
        /**
         * Index into the video list; below 0 only try300 applies.
         */
        public final int position;
        /**
         * True for a period that may only be watched for five minutes.
         */
        public final boolean try300;

        /**
         * Both fields are final, so a posted event cannot be changed by a receiver.
         */
        public OnlineLessonChangePeriod(int position, boolean try300) {
            this.position = position;
            this.try300 = try300;
        }
    }

    /**
     * The periods of a recorded lesson were loaded.
     */
    public static class OnlineLessonRefreshPeriod {
        /**
         * Play right per video url: 0 must buy, 1 five-minute trial, anything else free.
         */
        public final Map<String, Integer> authPlay;
        /**
         * One "title,url" entry per period, in list order.
         */
        public final Iterable<String> periodUrl;

        /**
         * The map and iterable are stored as given, not copied; the final fields fix the
         * references, not their contents, so later changes reach every receiver.
         */
        public OnlineLessonRefreshPeriod(Map<String, Integer> authPlay, Iterable<String> periodUrl) {
            this.authPlay = authPlay;
            this.periodUrl = periodUrl;
        }
    }
}
