/*
 * Holds a map from trainingId to a TimePositon pair; both classes and the HashMap are
 * Serializable, so the whole cache can be written in one piece.
 */
package com.torsanix.model.train;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** What TrainCacheOperation keeps: per trainingId the video position (ms) and the reading seconds left. */
public class TrainCacheBean implements Serializable {
    /**
     * The map starts as an empty HashMap, so getTrainCachelist() is never null unless a caller
     * passes null to the setter. The getter hands out the live map, so puts and removes change
     * this bean directly.
     */
    private Map<String, TimePositon> trainCachelist = new HashMap<>();

    public Map<String, TimePositon> getTrainCachelist() {
        return trainCachelist;
    }

    public void setTrainCachelist(Map<String, TimePositon> trainCachelist) {
        this.trainCachelist = trainCachelist;
    }

    public static class TimePositon implements Serializable {
        private int videoPosition;
        private int trainDuration;

        /**
         * The no-argument form leaves both values at 0.
         */
        public TimePositon() {
        }

        public TimePositon(int videoPosition, int trainDuration) {
            this.videoPosition = videoPosition;
            this.trainDuration = trainDuration;
        }

        public int getVideoPosition() {
            return videoPosition;
        }

        public void setVideoPosition(int videoPosition) {
            this.videoPosition = videoPosition;
        }

        public int getTrainDuration() {
            return trainDuration;
        }

        public void setTrainDuration(int trainDuration) {
            this.trainDuration = trainDuration;
        }
    }
}
