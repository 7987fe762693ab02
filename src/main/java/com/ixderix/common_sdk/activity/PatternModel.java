/*
 * Holds one style option as an immutable value: an optional icon, a title, a FilterType and an
 * optional GradientDrawable. A constructor sets all four once, and the getters read them back.
 * Equality, hash and string form cover all four fields, so two instances built from equal parts
 * behave the same as map keys or list entries.
 */
package com.ixderix.common_sdk.activity;

import android.graphics.drawable.GradientDrawable;

import app.editor.history.FilterType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 样式类
 */
final public class PatternModel {
    private final Integer icon;
    private final String title;
    private final FilterType patternType;
    private final GradientDrawable drawable;

    final public FilterType getPatternType() {
        return this.patternType;
    }

    public PatternModel(Integer icon, String title, FilterType petternType, GradientDrawable drawable) {
        this.icon = icon;
        this.title = title;
        this.patternType = petternType;
        this.drawable = drawable;
    }

    // 默认参数构造：掩码第 0 位、第 3 位置位时 icon、drawable 取 null
    public PatternModel(Integer icon, String title, FilterType petternType, GradientDrawable drawable, int defaults, DefaultConstructorMarker marker) {
        // Example mask: defaults = 9 sets bits 0 and 3, so both icon and drawable are passed as
        // null. Title and type are always passed through, and the marker argument is not read.
        this((defaults & 1) != 0 ? null : icon, title, petternType, (defaults & 8) != 0 ? null : drawable);
    }

    final public GradientDrawable getDrawable() {
        return this.drawable;
    }

    final public Integer getIcon() {
        return this.icon;
    }

    final public String getTitle() {
        return this.title;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PatternModel) {
                PatternModel other = (PatternModel) obj;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the
                // left value, so null fields compare without error.
                if (Intrinsics.areEqual(this.icon, other.icon) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.patternType, other.patternType) && Intrinsics.areEqual(this.drawable, other.drawable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {


        Integer icon = this.icon;
        int drawableHash = 0;
        // Fields are combined as ((icon·31 + title)·31 + type)·31 + drawable, with each null
        // counting as 0. An instance whose fields are all null hashes to 0, which matches equals
        // treating such instances as equal.
        int iconHash = (icon != null ? icon.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = (iconHash + (title != null ? title.hashCode() : 0)) * 31;
        FilterType patternType = this.patternType;
        int typeHash = (titleHash + (patternType != null ? patternType.hashCode() : 0)) * 31;
        GradientDrawable drawable = this.drawable;
        if (drawable != null) {
            drawableHash = drawable.hashCode();
        }
        return typeHash + drawableHash;
    }


    @Override
    public String toString() {
        return "PetternModel(icon=" + this.icon + ", title=" + this.title + ", petternType=" + this.patternType + ", drawable=" + this.drawable + ")";
    }

}
