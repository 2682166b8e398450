package com.pridatro.ljd.model;

/**
 * Data of /api/misc/popup. Nothing reads its content, so it declares no fields.
 */
public class RecommendWindowModel {
}
