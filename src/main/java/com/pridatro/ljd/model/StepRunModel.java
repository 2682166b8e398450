/*
 * Holds one step session: step, m (set from meters), j (set from calories), duration, nested
 * LJLatLng point lists, a map string and CommonPresenter.Pair<Long, Long> values. The constructors
 * set only step, m, j and, in the four-argument form, points; the rest stay 0 or null until set.
 * Fields are public, so direct access and the accessors share the same state.
 */
package com.pridatro.ljd.model;

import com.pridatro.ljd.presenter.CommonPresenter;

import java.util.List;

/**
 * 步数model
 */
public class StepRunModel {

    // 持续时长
    public long duration;
    // 步数
    public float step;
    // 距离
    public float m;
    // 卡路里
    public float j;

    // 用于绘制轨迹的点集
    public List<List<LJLatLng>> points;

    // 用于显示的轨迹缩略图
    public String map;

    /**
     * No constructor sets this; it stays null until setTimes or a direct field write.
     */
    public List<CommonPresenter.Pair<Long, Long>> times;

    /**
     * Stores the points reference without copying, so later changes to the outer or inner lists
     * are visible through getPoints.
     */
    public StepRunModel(float step, float meters, float calories, List<List<LJLatLng>> points) {
        this.step = step;
        this.m = meters;
        this.j = calories;
        this.points = points;
    }

    /**
     * Leaves points null, so callers must null-check getPoints before iterating.
     */
    public StepRunModel(float step, float meters, float calories) {
        this.step = step;
        this.m = meters;
        this.j = calories;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getStep() {
        return step;
    }

    public void setStep(float step) {
        this.step = step;
    }

    public float getM() {
        return m;
    }

    public void setM(float m) {
        this.m = m;
    }

    public float getJ() {
        return j;
    }

    public void setJ(float j) {
        this.j = j;
    }

    public List<List<LJLatLng>> getPoints() {
        return points;
    }

    public void setPoints(List<List<LJLatLng>> points) {
        this.points = points;
    }

    public List<CommonPresenter.Pair<Long, Long>> getTimes() {
        return times;
    }

    public void setTimes(List<CommonPresenter.Pair<Long, Long>> times) {
        this.times = times;
    }
}
