/*
 * Provides a lazily created shared instance of the Repertory base, with no calls of its own.
 */
package com.pridatro.ljd.repertory;

public class GameRepertory extends Repertory {
    private static GameRepertory instance;

    public static GameRepertory of() {
        if (GameRepertory.instance == null) {
            synchronized (GameRepertory.class) {
                GameRepertory.instance = new GameRepertory();
            }
        }
        return instance;
    }

}
