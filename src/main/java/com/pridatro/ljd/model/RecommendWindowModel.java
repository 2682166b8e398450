/*
 * Holds the single challenge id of the popup reply.
 */
package com.pridatro.ljd.model;

/**
 * Data of /api/misc/popup: the challenge recommended to the user, which LJRecommendWindow opens;
 * no challenge when there is none to recommend.
 */
public class RecommendWindowModel {
    /**
     * Text, not a number; null when no key is sent.
     */
    private String challengeId;

    public String getChallengeId() {
        return challengeId;
    }
}
